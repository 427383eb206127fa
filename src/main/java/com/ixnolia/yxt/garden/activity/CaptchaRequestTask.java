/*
 * Requests a new code on a worker thread and reports to the screen's handler. Status 1 sends a
 * reset-countdown message. Any other outcome sends a fail or exception message, which the base
 * screen shows as a toast.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * 重新发送验证码；成功时以 0x101 让页面重新计时。
 */
class CaptchaRequestTask implements Runnable {

    final FillInCaptchaActivity activity;

    private final String phone;

    CaptchaRequestTask(FillInCaptchaActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        try {
            // 子园校验发给已注册的号码，其余（换绑、注册）发给未注册的号码
            ApiResponse response = ApiService.getInstance().generateCode(phone, "4",
                    "subsGardenCheck".equals(activity.type) ? "phoneexist" : "phonenotexist");
            // Only status 1 counts as success. Any other status sends the server's message, and an
            // empty message gets the default toast text.
            if (response.getStatus() == 1) {
                activity.handler.sendEmptyMessage(activity.MSG_RESET_COUNTDOWN);
            } else {
                Message msg = new Message();
                msg.what = "LOADING_FAIL".hashCode();
                msg.obj = response.getMsg();
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            // The base screen toasts this exception's toString.
            msg.obj = e;
            activity.handler.sendMessage(msg);
        } finally {
            activity.hideProgress();
        }
    }
}
