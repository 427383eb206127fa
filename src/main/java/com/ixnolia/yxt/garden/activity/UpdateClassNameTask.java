/*
 * Renames a class on the server from a worker thread, then updates the name in the session's class
 * list and signals the name-edit screen. On failure it sends the server text or the exception
 * instead, and it hides the progress indicator on every path.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.ClassInfo;
import com.ixnolia.yxt.garden.manager.ApiService;

class UpdateClassNameTask implements Runnable {
    final NameEditActivity activity;

    private final String classId;

    private final String name;

    UpdateClassNameTask(NameEditActivity activity, String classId, String name) {
        this.activity = activity;
        this.classId = classId;
        this.name = name;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiService.getInstance().modifyClassName(classId, name);
            // The local entry is looked up at AppState.currentClassIndex only when the response
            // arrives, so that index must still point to the class whose id was sent.
            if (response.getStatus() == 1) {
                // update the class list
                ((ClassInfo) App.session.getClassList().get(AppState.currentClassIndex)).setClassName(name);
                // Success is signalled with the screen's own resultOkCode rather than the shared
                // success message that the user-name path sends.
                activity.handler.sendEmptyMessage(activity.resultOkCode);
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
