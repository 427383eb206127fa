/*
 * Checks the typed code and sends it, trimmed of surrounding spaces, with the screen's stored
 * phone number.
 */
package com.ixnolia.yxt.garden.activity;

import android.view.View;

/**
 * 提交验证码：子园校验走 checkGarden，其余走 checkCode。
 */
class CaptchaSubmitClickListener implements View.OnClickListener {

    final FillInCaptchaActivity activity;

    CaptchaSubmitClickListener(FillInCaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkCaptchaInput()) {
            String captcha = activity.captchaEditText.getText().toString().trim();
            // Comparing from the literal means a null type takes the checkCode path.
            if ("subsGardenCheck".equals(activity.type)) {
                activity.submitGardenCheckCaptcha(activity.phone, captcha);
            } else {
                activity.submitCaptcha(activity.phone, captcha);
            }
        }
    }
}
