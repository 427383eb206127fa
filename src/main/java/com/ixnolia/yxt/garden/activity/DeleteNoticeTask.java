package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.manager.ApiService;

/**
 * Runnable for deleting current notice.
 */
class DeleteNoticeTask implements Runnable {
    final MainActivity activity;

    private final String noticeId;

    private final int position;

    /**
     * Runnable to delete a notice object.
     * 
     * @param activity The hosted activity
     * @param noticeId The notice id to delete
     * @param position The position of the notice
     */
    DeleteNoticeTask(final MainActivity activity, final String noticeId, final int position) {
        this.activity = activity;
        this.noticeId = noticeId;
        this.position = position;
    }

    /**
     * Runs on a worker thread and reports back only through the activity handler. Each run sends
     * exactly one result message.
     */
    @Override
    public void run() {
        try {
            ApiResponse response = ApiService.getInstance().deleteNotice(noticeId);
            if (response.getStatus() == 1) {
                Message msg = new Message();
                msg.what = "CMD_DELETE_NOTICE".hashCode();
                // Boxed as an Integer, so the handler has to unbox it to find the row.
                msg.obj = position;
                activity.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = "LOADING_FAIL".hashCode();
                msg.obj = response.getMsg();
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            // The whole exception is sent, not its message, so the handler must expect a Throwable
            // here.
            msg.obj = e;
            activity.handler.sendMessage(msg);
        } finally {
            // Runs on every path, after the result message has been queued.
            activity.hideProgress();
        }
    }
}
