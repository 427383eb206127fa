/*
 * Click handler for the delete-all-members control: it builds a confirmation dialog through
 * DialogUtil, wires its buttons to ConfirmDeleteMembersListener, and shows it; the deletion itself
 * happens only in that listener.
 */
package com.ixnolia.yxt.garden.activity;

import android.app.AlertDialog;
import android.view.View;

import com.comprj.util.DialogUtil;

class DeleteAllMembersClickListener implements View.OnClickListener
{
    
    final ClassDetailActivity activity;
    
    DeleteAllMembersClickListener(ClassDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View arg0)
    {
        AlertDialog alertDialog = DialogUtil.createDialog(activity,
                "系统提醒",
                "确定删除班级所有成员?",
                new ConfirmDeleteMembersListener(
                        DeleteAllMembersClickListener.this),
                "删除",
                "取消");
        // Together these stop the dialog from closing on back press or an outside tap, so the user
        // has to pick one of the two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
    
}
