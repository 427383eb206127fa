/*
 * On click, validates the phone field and, only if the check passes, requests a captcha for the
 * trimmed number through the modify-phone screen.
 */
package com.ixnolia.yxt.garden.activity;

import android.view.View;

class ModifyPhoneClickListener implements View.OnClickListener {
    final ModifyPhoneActivity activity;

    ModifyPhoneClickListener(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkPhone()) {
            activity.requestCaptcha(activity.phoneEdit.getText().toString().trim());
        }
    }
}
