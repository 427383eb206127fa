/*
 * Starts the kindergarten-info save: after the content check passes, it resets the exit flag,
 * opens a progress dialog, records the start time and runs the image uploads on a new thread.
 */
package com.ixnolia.yxt.garden.activity;

import com.comprj.base.ActionCallback;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.R;

class SaveKinderInfoListener implements ActionCallback {
    final ModifyKinderInfoActivity activity;

    SaveKinderInfoListener(ModifyKinderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.checkContent()) {
            activity.exited = false;
            activity.showProgress(activity.getString(R.string.opt_going), AppState.imageList.size() * 30, true, false);
            // startTime must be set before the thread starts, because the upload task reads it to
            // build every image path.
            activity.startTime = System.currentTimeMillis();
            new Thread(new PicUploadTask(this)).start();
        }
    }
}
