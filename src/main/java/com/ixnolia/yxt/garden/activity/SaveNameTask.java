/*
 * Sends the user's new name to the server on a worker thread and reports success, the server's
 * failure text or the caught exception to the name-edit screen's handler, hiding the progress
 * indicator on every path.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.manager.ApiService;

class SaveNameTask implements Runnable {
    final NameEditActivity activity;

    private final String name;

    SaveNameTask(NameEditActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiService.getInstance().modifyUserName(name);
            if (response.getStatus() == 1) {
                // The session name changes only after status 1, so a rejected or failed request
                // leaves the cached name as it was.
                App.session.setUserName(name);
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
