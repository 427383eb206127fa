/*
 * Reports relation code 5 with the localized maternal grandfather label to the picker's context
 * when that context implements RelationSelectListener, then closes the picker popup.
 */
package com.ixnolia.yxt.garden.view;

import android.view.View;

import com.ixnolia.yxt.garden.R;

class MaternalGrandfatherPickClickListener implements View.OnClickListener {
    final RelationShipPickView pickView;

    MaternalGrandfatherPickClickListener(RelationShipPickView relationView) {
        pickView = relationView;
    }

    @Override
    public void onClick(View view) {
        if (pickView.getContext() instanceof RelationSelectListener) {
            ((RelationSelectListener) pickView.getContext()).onRelationSelected(5, pickView.getContext().getString(R.string.maternal_grandfather));
        }

        // The popup is dismissed whether or not a listener was notified.
        if (pickView.popup != null) {
            pickView.popup.dismiss();
        }

    }
}
