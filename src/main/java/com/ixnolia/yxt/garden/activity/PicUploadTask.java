/*
 * Uploads the selected images one at a time on a worker thread and updates the progress text
 * before each one. Each image goes to a path made of the user id, the screen's startTime and a
 * 1-based index ending in .jpg. When the loop stops, the kindergarten-info screen's handler is
 * told how many images were uploaded.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.manager.FileUploader;

class PicUploadTask implements Runnable {
    final SaveKinderInfoListener parent;

    PicUploadTask(SaveKinderInfoListener saveKinderInfoListener) {
        this.parent = saveKinderInfoListener;
    }

    @Override
    public void run() {
        // i is declared outside the loop so its final value can be reported; it equals the number
        // of images uploaded before the loop stopped. For example, with three images and a failure
        // on the second, i ends at 1, and with all three uploaded it ends at 3.
        int i = 0;
        for (; i < AppState.imageList.size(); i++) {
            // The exited flag is checked before each image, so leaving the screen stops further
            // uploads, but an upload already under way still finishes.
            if (parent.activity.exited) {
                break;
            }
            // notify progress
            parent.activity.setProgressMessage(String.format("图片上传进度: %s/%s", i + 1, AppState.imageList.size()));

            // upload selected pictures
            boolean res = FileUploader.getInstance().upload(
                    App.session.getUserId() + "",
                    "example-img", // destination bucket
                    "http://" + System.getProperty("garden.server", "203.0.113.10:80") + "/oss/front/getSTS.action?type=1", // OSS
                                                                             // token
                                                                             // service
                                                                             // URL
                    parent.activity, // Context
                    AppState.imageList.get(i).value, // local image path.
                    String.format("%s/%s/%s.jpg", App.session.getUserId(), parent.activity.startTime, i + 1)); // target
                                                                                                    // path
                                                                                                    // in
                                                                                                    // OSS
                                                                                                    // bucket
            if (!res) {
                // error occurs
                break;
            }
        }

        Message msg = new Message();
        msg.what = "CMD_OSS_PIC_UPLOAD_FINISH".hashCode();
        // The count lets the handler compare it with the image list size to tell a full upload
        // from a partial one.
        msg.obj = i;
        parent.activity.handler.sendMessage(msg);
    }
}
