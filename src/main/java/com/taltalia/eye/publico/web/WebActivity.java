/*
 * Makes one WebView its whole content and loads the url passed in the EXTRA_URL extra, as
 * WebHelper sets it.
 */
package com.taltalia.eye.publico.web;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one web page, given by its url.
 */
public class WebActivity extends AppCompatActivity {

    /**
     * Key of the intent extra that holds the url.
     */
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
