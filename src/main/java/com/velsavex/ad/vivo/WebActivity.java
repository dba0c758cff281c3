/*
 * Builds its content in code, one WebView as the whole content view loading the page straight from
 * the asset path, with no layout resource.
 */
package com.velsavex.ad.vivo;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy page shipped in assets.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
