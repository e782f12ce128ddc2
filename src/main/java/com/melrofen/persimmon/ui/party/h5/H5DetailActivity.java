/*
 * Shows one article fetched by id. The "id" extra goes to the presenter, which calls back
 * onSuccess with the article or onFailer on error. The "title" extra only picks the toolbar label.
 * On a 200 status onSuccess fills the title and time views and loads the article body, wrapped by
 * HtmlUtils.getHtmlData2, into the WebView as HTML. The tip dialog, if present, is shown before
 * the request and dismissed by either callback.
 */
package com.melrofen.persimmon.ui.party.h5;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.H5DetailInfo;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.utils.HtmlUtils;

public class H5DetailActivity extends BaseActivity<H5DetailPresenter>
        implements H5DetailContract.View, View.OnClickListener {

    /**
     * Created once by getPresenter and used by initIntent, so it must exist before
     * initEventAndData runs.
     */
    private H5DetailPresenter mPresenter;

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.tv_cource)
    TextView tv_cource;//来源
    @BindView(R.id.tv_time)
    TextView tv_time;//时间
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;//主题

    @Override
    public int getLayout() {
        return R.layout.activity_h5_detail;
    }

    @Override
    protected H5DetailPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new H5DetailPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        iv_back.setOnClickListener(this);
        // The status bar placeholder is sized before the request goes out. WebView settings are
        // applied only after the request starts, and HTML is loaded only later in onSuccess.
        fitterScreen();
        initIntent();
        initWebview();
    }

    private void initWebview() {

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Renders text at 90 percent of the default size.
        settings.setTextZoom(90);

        //设置支持缩放
        settings.setSupportZoom(true);
        //保存数据。
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //自动加载图片
        settings.setLoadsImagesAutomatically(true);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String id = intent.getStringExtra("id");
            String title = intent.getStringExtra("title");
            // Any other or missing title leaves the toolbar text unchanged.
            if ("wiki".equals(title)) {
                tv_toolbar.setText("宠物百科");
            } else if ("help".equals(title)) {
                tv_toolbar.setText("帮助中心");
            } else if ("lamp".equals(title)) {
                tv_toolbar.setText("滴宠公告");
            }
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            // A missing "id" extra sends null to the presenter.
            mPresenter.getNewsDetail(id);
        }
    }

    private void fitterScreen() {
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    @Override
    public void onSuccess(H5DetailInfo h5DetailInfo) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        int status = h5DetailInfo.getStatus();
        // Any status other than 200 only dismisses the dialog.
        if (status == 200) {
            H5DetailInfo.DataBean data = h5DetailInfo.getData();
            String content = data.getContent();
            String create_time = data.getCreate_time();
            String description = data.getDescription();
            String thumb = data.getThumb();
            String name = data.getName();

            tv_title.setText(name);
            tv_time.setText(create_time);
            String newContent = HtmlUtils.getHtmlData2(content);
            // The body is loaded as UTF-8 HTML with no base URL and no history URL.
            mWebView.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onFailer(Throwable e) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, so its id is the only one handled.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
