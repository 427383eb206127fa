/*
 * Worker-thread delete for NoticeListActivity: it calls deleteNotice on the server. On status 1
 * the entry is dropped from the activity's noticeList, except for notice type "12", and
 * CMD_DELETE_NOTICE is sent. A failed status or an exception is sent as LOADING_FAIL or
 * LOADING_EXCEPTION, and progress is hidden last.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Deletes one notice on a worker thread and reports the result to the activity's handler.
 */
class NoticeListDeleteTask implements Runnable
{

    final NoticeListActivity activity;
    
    private final String noticeId;
    
    /**
     * Index of the entry in activity.noticeList, used only after a successful delete.
     */
    private final int position;
    
    NoticeListDeleteTask(NoticeListActivity activity, String noticeId,
            int position)
    {
        this.activity = activity;
        this.noticeId = noticeId;
        this.position = position;
    }
    
    @Override
    public void run()
    {
        try
        {
            // The server is asked first; the local list changes only when it answers with status
            // 1.
            ApiResponse apiResponse = ApiService.getInstance()
                    .deleteNotice(noticeId);
            
            if (apiResponse.getStatus() == 1)
            {
                // When noticeType is "12" the local list is left unchanged. Otherwise the entry at
                // position is removed, so position must still match the list as shown.
                if (!activity.noticeType
                        .equals("12"))
                {
                    activity.noticeList.remove(position);
                }
                
                activity.handler
                        .sendEmptyMessage("CMD_DELETE_NOTICE"
                                .hashCode());
            }
            else
            {
                // The failure message from the server goes in obj for the handler to show.
                Message message = new Message();
                message.what = "LOADING_FAIL".hashCode();
                message.obj = apiResponse.getMsg();
                activity.handler.sendMessage(message);
            }
        }
        catch (Exception e)
        {
            // An exception here, including one from remove after the server has already deleted
            // the notice, is reported as LOADING_EXCEPTION.
            Message message = new Message();
            message.what = "LOADING_EXCEPTION".hashCode();
            message.obj = e;
            activity.handler.sendMessage(message);
        }
        finally
        {
            // Runs on success, failure and exception alike.
            activity.hideProgress();
        }
    }
    
}
