/*
 * Reports relation code 4 with the localized grandmother label to the picker's context when that
 * context implements RelationSelectListener, then closes the picker popup.
 */
package com.ixnolia.yxt.garden.view;

import android.view.View;

import com.ixnolia.yxt.garden.R;

class GrandmotherPickClickListener implements View.OnClickListener {
    final RelationShipPickView pickView;

    GrandmotherPickClickListener(RelationShipPickView relationView) {
        pickView = relationView;
    }

    @Override
    public void onClick(View view) {
        if (pickView.getContext() instanceof RelationSelectListener) {
            ((RelationSelectListener) pickView.getContext()).onRelationSelected(4, pickView.getContext().getString(R.string.grandmother));
        }

        // The popup is dismissed whether or not a listener was notified.
        if (pickView.popup != null) {
            pickView.popup.dismiss();
        }

    }
}
