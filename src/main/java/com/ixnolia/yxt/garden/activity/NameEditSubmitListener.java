/*
 * Validates the name field, then submits its trimmed text either as the current class's new name
 * or as the user's own name, depending on the screen's type.
 */
package com.ixnolia.yxt.garden.activity;

import com.comprj.base.ActionCallback;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.model.ClassInfo;

class NameEditSubmitListener implements ActionCallback {
    final NameEditActivity activity;

    NameEditSubmitListener(NameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.checkName()) {
            String content = activity.nameEdit.getText().toString().trim();
            // Only the exact type "className" renames a class, namely the one at
            // AppState.currentClassIndex; a null type or any other type renames the user.
            if (activity.type != null && activity.type.equals("className")) {
                // change class name
                activity.updateClassName(((ClassInfo) App.session.getClassList().get(AppState.currentClassIndex)).getClassId() + "", content);
            } else {
                activity.updateUserName(content);
            }
        }
    }
}
