/*
 * Shows the terms and privacy page inside a WebView, with custom page and chrome clients that each
 * receive this activity.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.R;

/**
 * 服务条款和隐私政策，页面随应用发布（assets/clause.html）。
 */
public class RegisterClauseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_clause);
        setTitleText(getString(R.string.account_clause_title));

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new ClauseWebViewClient(this));
        webView.setWebChromeClient(new ClauseChromeClient(this));
        webView.loadUrl("file:///android_asset/clause.html");
    }
}
