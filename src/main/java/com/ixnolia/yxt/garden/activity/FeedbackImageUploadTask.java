/*
 * Runs on a worker thread and sets the progress text before each upload. The count it reports
 * tells the screen whether all pictures went up.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.manager.FileUploader;

/**
 * Uploads the feedback's pictures one by one to userId/startTime/(i+1).jpg, then sends
 * CMD_OSS_PIC_UPLOAD_FINISH with how many were uploaded.
 */
class FeedbackImageUploadTask implements Runnable {
    final FeedbackSubmitListener listener;

    FeedbackImageUploadTask(FeedbackSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Declared outside the loop so the count survives it.
        int i;
        // stops when the screen closes, or at the first failed upload
        for (i = 0; i < AppState.selectedImages.size() && !listener.activity.exited; i++) {
            listener.activity.setProgressMessage(String.format("图片上传进度: %s/%s", i + 1, AppState.selectedImages.size()));
            // Example: user 42, startTime 1000 and the third picture give the key 42/1000/3.jpg.
            // The server comes from the garden.server property, with a fixed default.
            if (!FileUploader.getInstance().upload(App.session.getUserId() + "", "example-img",
                    "http://" + System.getProperty("garden.server", "203.0.113.10:80") + "/oss/front/getSTS.action?type=1",
                    listener.activity, AppState.selectedImages.get(i).value,
                    String.format("%s/%s/%s.jpg", App.session.getUserId(), listener.activity.startTime, i + 1))) {
                break;
            }
        }
        Message msg = new Message();
        msg.what = "CMD_OSS_PIC_UPLOAD_FINISH".hashCode();
        // Equals the list size only if every upload succeeded; a failure at index 2 sends 2.
        msg.obj = i;
        listener.activity.handler.sendMessage(msg);
    }
}
