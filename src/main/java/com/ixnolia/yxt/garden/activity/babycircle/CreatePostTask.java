/*
 * Sends a new post to the server on a worker thread for CreatPostsActivity and reports the outcome
 * through that activity's handler. The what values are hash codes of LOADING_SUCCESE, LOADING_FAIL
 * with the server message, or LOADING_EXCEPTION with the exception. The progress is hidden in
 * finally, so it closes on every path.
 */
package com.ixnolia.yxt.garden.activity.babycircle;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Publishes a post: a notice of type "4", its pictures found by the poster and the timestamp.
 */
class CreatePostTask implements Runnable {
    final CreatPostsActivity activity;
    private final String classIds;
    private final String babyId;
    private final String kinderId;
    private final String noticeType;
    private final String title;
    private final String content;
    private final String timestamp;

    /**
     * Every argument is kept as given and passed to createNotice in this same order.
     */
    CreatePostTask(CreatPostsActivity activity, String classIds, String babyId, String kinderId,
            String noticeType, String title, String content, String timestamp) {
        this.activity = activity;
        this.classIds = classIds;
        this.babyId = babyId;
        this.kinderId = kinderId;
        this.noticeType = noticeType;
        this.title = title;
        this.content = content;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiService.getInstance().createNotice(classIds, babyId, kinderId,
                    noticeType, title, content, timestamp);
            // Only status 1 counts as success; a null response throws and takes the catch branch.
            if (response.getStatus() == 1) {
                activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            } else {
                Message message = new Message();
                message.what = "LOADING_FAIL".hashCode();
                message.obj = response.getMsg();
                activity.handler.sendMessage(message);
            }
        } catch (Exception e) {
            Message message = new Message();
            message.what = "LOADING_EXCEPTION".hashCode();
            message.obj = e;
            activity.handler.sendMessage(message);
        } finally {
            activity.hideProgress();
        }
    }
}
