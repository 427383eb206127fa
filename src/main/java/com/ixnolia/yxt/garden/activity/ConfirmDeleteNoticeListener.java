/*
 * Answers one notice dialog in MainActivity, holding the row position and notice id it was built
 * for until a button is pressed.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.DialogInterface;

/**
 * Click listener for a confirm dialog in the main screen.
 */
class ConfirmDeleteNoticeListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private final int position;

    private final String noticeId;

    ConfirmDeleteNoticeListener(final MainActivity activity, final int position, final String noticeId) {
        this.activity = activity;
        this.position = position;
        this.noticeId = noticeId;
    }

    /**
     * The negative button runs deleteNotice with the position and notice id captured at
     * construction. The positive button only closes, and other buttons are ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is a DialogInterface button constant; one listener serving both buttons, as
        // DialogUtil.createDialog sets up, tells them apart by it.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // close dialog
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            activity.deleteNotice(position, noticeId);
        }
    }
}
