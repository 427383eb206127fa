/*
 * Answers the delete confirmation dialog built in SubsAccountAdapter.confirmDelete, carrying the
 * uid of the account chosen when the dialog was made.
 */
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

    /**
     * Only the positive and negative buttons are handled; any other which value leaves the dialog
     * as it is.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For the positive case, the adapter's context must be an AccountManagerActivity.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ((AccountManagerActivity) this.adapter.context).deleteAccount(this.uid);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }
}
