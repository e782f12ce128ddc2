/*
 * Shows an about page: on start it makes the status bar translucent with light-mode icons, asks
 * the presenter for the about content, and renders the returned HTML in a WebView. The presenter
 * answers through onSuccess or onFailer, and both close the loading dialog. The WebViewClient
 * shows that dialog again whenever a page starts loading and closes it when the page finishes. The
 * back icon finishes the activity.
 */
package com.melrofen.persimmon.ui.party.mine.about;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.AboutInfo;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.utils.HtmlUtils;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.View,
        View.OnClickListener {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    private AboutPresenter mPresenter;

    /**
     * Creates the presenter on the first call and returns the same instance afterwards;
     * initEventAndData then calls through mPresenter.
     */
    @Override
    protected AboutPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new AboutPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);                          // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        iv_back.setOnClickListener(this);
        fitterScreen();
        // The dialog shown here stays up until onSuccess, onFailer or a page-finished callback
        // dismisses it.
        if(mTipDialog!=null){
            mTipDialog.show();
        }
        mPresenter.getAbout();

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy of a resource, even an expired one, before
        // going to the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadsImagesAutomatically(true);
        //html网页里面的链接地址点击后在本webView中显示
        webview.setWebViewClient(webViewClient);
    }

    private void fitterScreen() {
        // Only when mIsNeed is set does the placeholder view get the status bar's height, so the
        // content below it starts under the translucent bar.
        if(mIsNeed){
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    //截取url
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("ansen", "拦截url:" + url);
            // One fixed address is swallowed: returning true without calling loadUrl leaves the
            // current page in place.
            if (url.equals("http://www.google.com/")) {
                return true;
            }
            // Loaded here once; returning true keeps the WebView from loading it again.
            view.loadUrl(url);
            return true;

        }

        //开始加载网页
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start shows the dialog again, and onPageFinished hides it.
            if (mTipDialog != null) {
                mTipDialog.show();
            }

        }

        //加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            if (mTipDialog != null) {
                mTipDialog.dismiss();
            }
        }
    };

    @BindView(R.id.webview)
    WebView webview;

    @Override
    public void onSuccess(AboutInfo mInfo) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // Only a non-null reply with status 200 reaches the WebView; any other status leaves the
        // dialog closed and loads nothing.
        if (mInfo != null) {
            if (mInfo.getStatus() == 200) {
                //创建html网页模板
                String htmlData = HtmlUtils.getHtmlData(mInfo.getData().getContent());
                // The content is loaded as data with a null base URL, so relative links in it have
                // no page to resolve against.
                webview.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);

            }
        }

    }

    @Override
    public void onFailer(Throwable mThrowable) { //  联网错误
        // A network error only closes the dialog and leaves the WebView untouched.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // iv_back is the only view registered with this listener, so it is the only case handled.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
