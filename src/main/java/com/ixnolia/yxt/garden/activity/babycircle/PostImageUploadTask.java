/*
 * Started from CreatePostsSubmitListener, it reads the shared AppState.selectedImages list and the
 * activity's requestTime and uploadCancelled fields. It updates the progress text before each
 * image and finally posts the finish message to the activity's handler.
 */
package com.ixnolia.yxt.garden.activity.babycircle;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.manager.FileUploader;

/**
 * Uploads the post's images one by one under "userId/requestTime/n.jpg", then sends
 * CMD_OSS_PIC_UPLOAD_FINISH with how many were uploaded. Stops when the progress is cancelled.
 */
class PostImageUploadTask implements Runnable {
    final CreatePostsSubmitListener listener;

    PostImageUploadTask(CreatePostsSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CreatPostsActivity activity = listener.activity;
        String userId = String.valueOf(App.session.getUserId());
        int i;
        // uploadCancelled is checked before each image, so a cancel takes effect between uploads,
        // not during one.
        for (i = 0; i < AppState.selectedImages.size() && !activity.uploadCancelled; i++) {
            // The progress text is set from this worker thread; with three images the first shows
            // 1/3.
            activity.setProgressMessage(String.format("图片上传进度: %s/%s", i + 1, AppState.selectedImages.size()));
            // Keys count from 1: for user 42 the second image is stored as 42/<requestTime>/2.jpg.
            String key = String.format("%s/%s/%s.jpg", userId, activity.requestTime, i + 1);
            if (!FileUploader.getInstance().upload(userId, "demo-img", "http://" + System.getProperty("garden.server", "203.0.113.10:80") + "/oss/front/getSTS.action?type=1",
                    activity, AppState.selectedImages.get(i).value, key))
                break;
        }
        // i is the number of images uploaded: if the second of three fails, the loop breaks with i
        // = 1, and a full run leaves i = 3.
        Message message = new Message();
        message.what = "CMD_OSS_PIC_UPLOAD_FINISH".hashCode();
        message.obj = i;
        activity.handler.sendMessage(message);
    }
}
