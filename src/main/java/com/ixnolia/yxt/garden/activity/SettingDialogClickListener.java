package com.ixnolia.yxt.garden.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Click listener for a main screen dialog that leads to the settings.
 */
class SettingDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    SettingDialogClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Positive opens SettingActivity without dismissing the dialog here, and negative only
     * dismisses. Other buttons, such as neutral, do nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // jump to Setting Activity
            activity.startActivity(new Intent(activity, SettingActivity.class));
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // close dialog
            dialog.dismiss();
        }
    }
}
