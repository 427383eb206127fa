/*
 * Runs on a worker thread and calls createNotice once with the values given to the constructor. It
 * reports the result to the activity's handler with one of three String.hashCode codes: success
 * with no payload, failure with the server's message in obj, or exception with the exception in
 * obj. The progress indicator is hidden after the message is queued, on every path.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.service.ApiClient;

/**
 * Sends the feedback as a notice of its type; the pictures uploaded under timestamp go with it.
 */
class FeedbackSubmitTask implements Runnable {
    final FeedbackActivity activity;
    private final String classIds;
    private final String userId;
    private final String type;
    private final String title;
    private final String content;
    private final String timestamp;

    FeedbackSubmitTask(FeedbackActivity activity, String classIds, String userId, String type, String title,
            String content, String timestamp) {
        this.activity = activity;
        this.classIds = classIds;
        this.userId = userId;
        this.type = type;
        this.title = title;
        this.content = content;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        try {
            // The second argument is always the empty string; classIds, userId, type, title,
            // content and timestamp are passed through unchanged.
            ApiResponse response = ApiClient.getInstance().createNotice(classIds, "", userId, type, title, content, timestamp);
            if (response.getStatus() == 1) {
                activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            } else {
                Message msg = new Message();
                msg.what = "LOADING_FAIL".hashCode();
                msg.obj = response.getMsg();
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            msg.obj = e;
            activity.handler.sendMessage(msg);
        } finally {
            activity.hideProgress();
        }
    }
}
