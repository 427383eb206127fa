/*
 * Dialog listener bound to one notice, remembering its list position and id so that the delete
 * call can name both.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.DialogInterface;

class DeleteNoticeDialogListener implements
        DialogInterface.OnClickListener
{

    final NoticeListActivity activity;
    
    private final int position;
    
    private final String noticeId;
    
    DeleteNoticeDialogListener(NoticeListActivity activity, int position,
            String noticeId)
    {
        this.activity = activity;
        this.position = position;
        this.noticeId = noticeId;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Only BUTTON_NEGATIVE calls NoticeListActivity.deleteNotice with the stored position and
        // id; BUTTON_POSITIVE just dismisses, and the negative branch does not dismiss the dialog
        // here.
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            dialog.dismiss();
        }
        else if (which == DialogInterface.BUTTON_NEGATIVE)
        {
            activity.deleteNotice(position, noticeId);
        }
    }
    
}
