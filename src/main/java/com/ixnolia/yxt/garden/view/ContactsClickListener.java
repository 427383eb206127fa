/*
 * On click, notifies the dialog's context through ContactsCallback if it implements it, then
 * dismisses the dialog.
 */
package com.ixnolia.yxt.garden.view;

import android.content.Context;
import android.view.View;

class ContactsClickListener implements View.OnClickListener {
    private final Context context;
    final OpenContactsDialog dialog;

    ContactsClickListener(OpenContactsDialog openDialog, Context ctx) {
        dialog = openDialog;
        context = ctx;
    }

    @Override
    public void onClick(View view) {
        // A context that does not implement the callback is skipped without error, and the dialog
        // still closes.
        if (context instanceof ContactsCallback) {
            ((ContactsCallback) context).onContactsSelected();
        }
        dialog.dismiss();
    }
}
