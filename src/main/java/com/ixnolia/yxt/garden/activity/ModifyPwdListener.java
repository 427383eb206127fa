/*
 * Submits a password change once the screen's input check passes, passing the old and new password
 * fields exactly as typed, without trimming.
 */
package com.ixnolia.yxt.garden.activity;

import com.comprj.base.ActionCallback;

class ModifyPwdListener implements ActionCallback{
    final ModifyPwdActivity activity;

    ModifyPwdListener(ModifyPwdActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAction() {
        if(activity.checkInput()){
            activity.changePassword(activity.oldPwdEdit.getText().toString(), activity.newPwdEdit.getText().toString());
        }
    }
}
