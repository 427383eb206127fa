/*
 * Sends a password change to the server on a worker thread and reports the outcome to the password
 * screen's handler. Success comes after the session is updated; otherwise a fail message carries
 * the server text, or an exception message carries the exception. The progress indicator is hidden
 * on every path.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.SessionManager;

class ModifyPwdTask implements Runnable {
    final ModifyPwdActivity activity;

    private final String oldPassword;

    private final String newPassword;

    ModifyPwdTask(ModifyPwdActivity activity, String oldPassword, String newPassword) {
        this.activity = activity;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiService.getInstance().modifyPassword(oldPassword, newPassword);
            // The session is updated only after status 1, so a failure leaves the stored password
            // unchanged.
            if (response.getStatus() == 1) {
                App.session.setPassword(newPassword);
                // Keeps the current token and saves the new password for the next login.
                SessionManager.getInstance().updateSession(App.session.getToken(), newPassword);
                activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            } else {
                Message msg = new Message();
                msg.what = "LOADING_FAIL".hashCode();
                msg.obj = response.getMsg();
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // An exception from the request or from the session update lands here, so a failed
            // local save after a successful server change is still reported as an exception.
            Message msg = new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            msg.obj = e;
            activity.handler.sendMessage(msg);
        } finally {
            activity.hideProgress();
        }
    }
}
