/*
 * Handles the add-account action: only when the owning screen's validateInput passes, it reads the
 * phone and name fields, trims surrounding whitespace from both, and hands them to submitAccount;
 * otherwise the action does nothing.
 */
package com.ixnolia.yxt.garden.activity;

import com.comprj.base.ActionCallback;

class AddAccountSubmitListener implements ActionCallback
{

    final AddAccountActivity activity;
    
    AddAccountSubmitListener(AddAccountActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onAction()
    {
        if (activity.validateInput())
        {
            activity.submitAccount(activity.phoneEdit.getText()
                    .toString()
                    .trim(), activity.nameEdit.getText()
                    .toString()
                    .trim());
        }
    }
}
