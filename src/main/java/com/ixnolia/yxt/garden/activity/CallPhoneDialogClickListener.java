/*
 * Handles both buttons of a call-confirmation dialog: the positive button dials the stored number
 * through ACTION_CALL and closes the dialog, and the negative button only closes it.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Click listener for the phone call dialog.
 */
class CallPhoneDialogClickListener implements DialogInterface.OnClickListener {
    final MemberActivity activity;

    private final String phone;

    CallPhoneDialogClickListener(final MemberActivity activity, final String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // place the phone call
            Intent intent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL places the call without showing the dialer first, which requires the
            // CALL_PHONE permission; the number is appended to the tel: scheme as given.
            intent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(intent);
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // close dialog
            dialog.dismiss();
        }
    }
}
