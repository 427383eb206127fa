/*
 * Clears the name field of the hosting name-edit screen on each click and leaves the rest of the
 * screen unchanged.
 */
package com.ixnolia.yxt.garden.activity;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final NameEditActivity activity;

    ClearTextClickListener(NameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText("");
    }
}
