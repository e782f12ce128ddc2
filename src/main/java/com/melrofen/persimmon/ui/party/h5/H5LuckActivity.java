/*
 * Sets the toolbar title, sizes the status bar spacer and configures the WebView in
 * initEventAndData, then loads the page. The back arrow and the system back key behave
 * differently. The arrow finishes the screen at once. Back first walks the WebView's own history
 * and leaves only when no earlier page is left. A missing or unknown type falls back to a generic
 * title, and nothing is loaded when no url extra is given.
 */
package com.melrofen.persimmon.ui.party.h5;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.base.IPresenter;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

/**
 * Shows the web page of the "url" extra, titled by the "type" extra: "agreetment" for an
 * agreement, "banner" for a banner's page, "logistics" for parcel tracking. No presenter.
 */
public class H5LuckActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;

    @Override
    public int getLayout() {
        return R.layout.activity_h5_luck;
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        iv_back.setOnClickListener(this);

        // Calling equals on the constant keeps a missing type (null) from throwing; such a type
        // lands in the last branch.
        String type = getIntent().getStringExtra("type");
        if ("agreetment".equals(type)) {
            tv_toolbar.setText("服务协议");
        } else if ("banner".equals(type)) {
            tv_toolbar.setText("活动详情");
        } else if ("logistics".equals(type)) {
            tv_toolbar.setText("物流信息");
        } else {
            tv_toolbar.setText("详情");
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebChromeClient(new WebChromeClient());
        // Links open inside this WebView rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // With a null url the WebView stays blank while the title still shows.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Only when mIsNeed is set does fake_status_bar get exactly the status bar height, so the
     * toolbar sits below the translucent status bar; otherwise its layout params are left
     * untouched.
     */
    private void fitterScreen() {
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            // LinearLayout params suit a spacer inside a LinearLayout; the WRAP_CONTENT height is
            // overwritten on the next line.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the WebView before leaving.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // iv_back is the only view registered with this listener, so no other id reaches here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
