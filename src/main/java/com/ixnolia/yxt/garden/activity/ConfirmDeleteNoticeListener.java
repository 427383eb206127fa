package com.ixnolia.yxt.garden.activity;

import android.content.DialogInterface;

/**
 * Click listener for a confirm dialog in the main screen.
 */
class ConfirmDeleteNoticeListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private final int position;

    private final String text;

    ConfirmDeleteNoticeListener(final MainActivity activity, final int position, final String text) {
        this.activity = activity;
        this.position = position;
        this.text = text;
    }

    /**
     * The negative button reruns deleteNotice with the position and text captured at
     * construction. The positive button only closes, and other buttons are ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // close dialog
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            activity.deleteNotice(position, text);
        }
    }
}
