/*
 * Runs once per Timer period on the timer's thread and sends the new remaining count to the
 * UI-thread handler.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * 验证码重发倒计时，每秒一次，以 0x104 把剩余秒数交给页面。
 */
class CaptchaCountdownTask extends TimerTask {

    final FillInCaptchaActivity activity;

    CaptchaCountdownTask(FillInCaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example: 60 becomes 59, and 59 is sent. Nothing here stops at zero.
        activity.countDownRemaining--;
        Message message = new Message();
        message.what = activity.MSG_COUNTDOWN_TICK;
        message.obj = activity.countDownRemaining;
        activity.handler.sendMessage(message);
    }
}
