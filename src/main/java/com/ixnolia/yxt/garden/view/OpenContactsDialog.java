/*
 * Builds a dialog from the open-contacts layout with two clickable rows. The contacts row goes
 * through ContactsClickListener, which notifies the supplied context, and the cancel row goes
 * through CancelClickListener; both rows dismiss the dialog. The dialog can also be closed with
 * the back key or by a touch outside its window.
 */
package com.ixnolia.yxt.garden.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.ixnolia.yxt.garden.R;

public class OpenContactsDialog extends Dialog {
    private LinearLayout cancelLayout;
    private LinearLayout contactsLayout;

    public OpenContactsDialog(final Context ctx) {
        super(ctx, R.style.dialog_with_alpha);
        this.setContentView(R.layout.dialog_open_contacts);
        this.contactsLayout = ((LinearLayout) findViewById(R.id.layout_contacts));
        this.cancelLayout = ((LinearLayout) findViewById(R.id.layout_cancel));
        // The constructor's context is handed to the listener, so that context must implement
        // ContactsCallback to receive the selection.
        this.contactsLayout.setOnClickListener(new ContactsClickListener(this, ctx));
        this.cancelLayout.setOnClickListener(new CancelClickListener(this));

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * dismiss, onBackPressed and show only delegate to Dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void show() {
        super.show();
    }
}
