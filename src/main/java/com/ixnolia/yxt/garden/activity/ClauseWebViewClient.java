/*
 * Keeps navigation inside the clause page's WebView: every requested URL is loaded into the same
 * view, and returning true stops the system from handling the link itself.
 */
package com.ixnolia.yxt.garden.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ClauseWebViewClient extends WebViewClient
{
    
    final RegisterClauseActivity activity;
    
    ClauseWebViewClient(RegisterClauseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
    
}
