/*
 * Reports relation code 2 with the localized father label to the picker's context when that
 * context implements RelationSelectListener, then closes the picker popup.
 */
package com.ixnolia.yxt.garden.view;

import android.view.View;

import com.ixnolia.yxt.garden.R;

class FatherPickClickListener implements View.OnClickListener {
    final RelationShipPickView pickView;

    FatherPickClickListener(RelationShipPickView relationView) {
        pickView = relationView;
    }

    @Override
    public void onClick(View view) {
        if (pickView.getContext() instanceof RelationSelectListener) {
            ((RelationSelectListener) pickView.getContext()).onRelationSelected(2, pickView.getContext().getString(R.string.father));
        }

        // The popup is dismissed whether or not a listener was notified.
        if (pickView.popup != null) {
            pickView.popup.dismiss();
        }

    }
}
