/*
 * Requests a verification code for a new phone on a worker thread for ModifyPhoneActivity and
 * answers the handler with one of the LOADING_* hash-code messages; progress is hidden last.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.manager.ApiService;

class ModifyPhoneCheckTask implements Runnable {
    /**
     * The activity supplies both the handler and hideProgress.
     */
    final ModifyPhoneActivity activity;

    private final String phone;

    ModifyPhoneCheckTask(ModifyPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        try {
            // Sends the phone and the fixed "phonenotexist" mode (generateCode does not send the garden code). Only
            // status 1 counts as success.
            ApiResponse response = ApiService.getInstance().generateCode(phone, App.session.getKinderCode(), "phonenotexist");
            if (response.getStatus() == 1) {
                activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            } else {
                // On any other status, the server's message goes in obj for the handler to show.
                Message msg = new Message();
                msg.what = "LOADING_FAIL".hashCode();
                msg.obj = response.getMsg();
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // A thrown call is reported with the exception object in obj.
            Message msg = new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            msg.obj = e;
            activity.handler.sendMessage(msg);
        } finally {
            // Runs whatever the outcome, after the result message has been queued.
            activity.hideProgress();
        }
    }
}
