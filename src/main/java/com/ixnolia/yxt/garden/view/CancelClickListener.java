/*
 * Closes the contacts dialog it was built with when its view is clicked, and does nothing else.
 */
package com.ixnolia.yxt.garden.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final OpenContactsDialog dialog;

    CancelClickListener(OpenContactsDialog openDialog) {
        dialog = openDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
