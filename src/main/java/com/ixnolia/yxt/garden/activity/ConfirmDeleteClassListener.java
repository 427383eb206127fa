/*
 * Answers the delete-class confirmation dialog: the positive button asks ClassDetailActivity to
 * delete the currently selected class, and the negative button only closes the dialog.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.DialogInterface;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;

class ConfirmDeleteClassListener implements DialogInterface.OnClickListener
{
    
    final DeleteClassClickListener parent;
    
    ConfirmDeleteClassListener(DeleteClassClickListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            try
            {
                // The class id is looked up at click time from App.session's class list at
                // AppState.currentClassIndex; an out-of-range index or a null list throws here,
                // the error is only printed, and the dialog still closes.
                parent.activity.deleteClass(String.valueOf(App.session.getClassList()
                        .get(AppState.currentClassIndex)
                        .getClassId()));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            dialog.dismiss();
        }
        else if (which == DialogInterface.BUTTON_NEGATIVE)
        {
            dialog.dismiss();
        }
    }
    
}
