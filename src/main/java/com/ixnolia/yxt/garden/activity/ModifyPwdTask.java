package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.SessionManager;

class ModifyPwdTask implements Runnable {
    final ModifyPwdActivity activity;

    private final String account;

    private final String password;

    ModifyPwdTask(ModifyPwdActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiService.getInstance().modifyPassword(account, password);
            // The session is updated only after status 1, so a failure leaves the stored password
            // unchanged.
            if (response.getStatus() == 1) {
                App.session.setPassword(password);
                // Keeps the current token and saves the new password for the next login.
                SessionManager.getInstance().updateSession(App.session.getToken(), password);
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
            // The exception object itself is sent.
            activity.handler.sendMessage(msg);
        } finally {
            activity.hideProgress();
        }
    }
}
