/*
 * Opens the add-account screen when its view is clicked, started for a result with request code
 * 256 so the account manager screen can learn how it ended.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.view.View;

class AddAccountClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    AddAccountClickListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, AddAccountActivity.class), 256);
    }
}
