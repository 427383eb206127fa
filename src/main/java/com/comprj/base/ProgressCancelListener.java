/*
 * Forwards a cancel of the progress dialog to the screen's onProgressCancel. showProgress
 * registers it once, when it creates the dialog.
 */
package com.comprj.base;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragmentActivity activity;

    ProgressCancelListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onProgressCancel();
    }
}
