/*
 * Posts a notice built from the kindergarten-info screen's fields through the create-notice call
 * on a worker thread. It then sends success, the server's failure text or the caught exception to
 * that screen's handler, and it always hides the progress indicator afterwards.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.manager.ApiService;

class UpdateKinderInfoTask implements Runnable {
    final ModifyKinderInfoActivity activity;

    private final String classId;

    private final String babyId;

    private final String kinderId;

    private final String noticeType;

    private final String title;

    private final String content;

    private final String timestamp;

    UpdateKinderInfoTask(ModifyKinderInfoActivity activity, String classId, String babyId, String kinderId, String noticeType,
            String title, String content, String timestamp) {
        this.activity = activity;
        this.classId = classId;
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
            // All seven values are passed through unchanged, in constructor order; nothing is
            // validated here, and any checks happen before this task is built.
            ApiResponse response = ApiService.getInstance().createNotice(classId, babyId, kinderId, noticeType, title, content, timestamp);
            if (response.getStatus() == 1) {
                activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            } else {
                Message msg = new Message();
                msg.what = "LOADING_FAIL".hashCode();
                msg.obj = response.getMsg();
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // The exception object itself is the payload, so the handler receives a Throwable
            // rather than a string for this case.
            Message msg = new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            msg.obj = e;
            activity.handler.sendMessage(msg);
        } finally {
            activity.hideProgress();
        }
    }
}
