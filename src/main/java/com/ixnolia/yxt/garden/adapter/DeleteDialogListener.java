package com.ixnolia.yxt.garden.adapter;

import android.content.DialogInterface;

import com.ixnolia.yxt.garden.activity.AccountManagerActivity;

class DeleteDialogListener implements DialogInterface.OnClickListener {
    final SubsAccountAdapter adapter;
    private final String uid;

    DeleteDialogListener(SubsAccountAdapter adapter, String uid) {
        this.adapter = adapter;
        this.uid = uid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. For the positive case,
        // the adapter's context must be an AccountManagerActivity.
        if (which == -1) {
            ((AccountManagerActivity) this.adapter.context).deleteAccount(this.uid);
        } else if (which == -2) {
            dialog.dismiss();
        }
    }
}
