/*
 * Shows a web page whose address arrives as the "url" intent extra, with a back arrow that closes
 * the screen. The WebView runs JavaScript, loads network images and uses a plain chrome client. On
 * Lollipop and later it refuses mixed content. webViewClient loads links clicked inside the page
 * back into the same WebView.
 */
package com.melrofen.persimmon.ui.party.h5;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.base.IPresenter;

public class H5DemoActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.iv_back)
    ImageView mImageView;

    @Override
    public int getLayout() {
        return R.layout.activity_h5_demo;
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String url = getIntent().getStringExtra("url");

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        // setMixedContentMode exists only from API 21, hence the version check; NEVER_ALLOW blocks
        // insecure resources on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setWebViewClient(webViewClient);
        mWebView.loadUrl(url);
    }

    /**
     * Field initialisers run at construction, so this client already exists when initEventAndData
     * installs it.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
}
