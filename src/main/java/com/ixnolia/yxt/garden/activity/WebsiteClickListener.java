/*
 * Click handler for AboutUsActivity that builds the site address from the garden.server system
 * property, or from the built-in host and port when the property is unset, and lets the system
 * choose a browser.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the website, on the app's server host, in the browser.
 */
class WebsiteClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    WebsiteClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://" + System.getProperty("garden.server", "203.0.113.10:80") + "/")));
    }
}
