/*
 * Starts a resend to the screen's stored phone number.
 */
package com.ixnolia.yxt.garden.activity;

import android.view.View;

/**
 * 重新发送验证码。
 */
class CaptchaResendClickListener implements View.OnClickListener {

    final FillInCaptchaActivity activity;

    CaptchaResendClickListener(FillInCaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Removing its own click listener first makes further taps do nothing until a listener is
        // set again.
        activity.resendCountDownView.setOnClickListener(null);
        activity.sendCaptcha(activity.phone);
    }
}
