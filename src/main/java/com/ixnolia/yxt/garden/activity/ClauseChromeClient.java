/*
 * Chrome client for the clause page's WebView that ignores requests to show a custom full-screen
 * view: both the view and its callback are left untouched.
 */
package com.ixnolia.yxt.garden.activity;

import android.view.View;
import android.webkit.WebChromeClient;

class ClauseChromeClient extends WebChromeClient
{
    
    final RegisterClauseActivity activity;
    
    ClauseChromeClient(RegisterClauseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback)
    {
    
    }
    
}
