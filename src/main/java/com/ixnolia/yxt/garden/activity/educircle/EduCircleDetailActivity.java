/*
 * Sets the title from the "title" extra and loads the "url" extra; no other WebView settings are
 * changed, so the defaults, such as JavaScript being off, apply.
 */
package com.ixnolia.yxt.garden.activity.educircle;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.R;

/**
 * An article ("url") shown in a web view that keeps its links inside itself.
 */
public class EduCircleDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_circle_detail);
        setTitleText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
