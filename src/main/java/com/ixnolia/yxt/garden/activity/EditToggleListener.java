/*
 * Toggles the kindergarten screen between viewing and editing: the first tap enables the name and
 * code fields and relabels the button, and the next tap validates the fields and saves.
 */
package com.ixnolia.yxt.garden.activity;

import com.comprj.base.ActionCallback;
import com.ixnolia.yxt.garden.App;

class EditToggleListener implements ActionCallback{
    final MyKinderActivity activity;

    EditToggleListener(MyKinderActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAction() {
        // The button label doubles as the mode flag: "编辑" means view mode, and any other label
        // means edit mode.
        if (activity.editButtonText.equals("编辑")) {
            activity.editButtonText = "完成";
            activity.setRightText(activity.editButtonText);
            activity.kinderNameEdit.setEnabled(true);
            activity.kinderCodeEdit.setEnabled(true);
        } else {
            // validate user inputs
            if (activity.checkKinderInfo()) {
                String name = activity.kinderNameEdit.getText().toString();
                String code = activity.kinderCodeEdit.getText().toString();
                // When both values equal those held in the session, no request is made and success
                // goes straight to the handler.
                if (name.equals(App.session.getKinderName()) && code.equals(App.session.getKinderCode())) {
                    // no change so report success directly
                    activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
                } else {
                    activity.updateKinderInfo(name, code);
                }
            }
        }
    }
}
