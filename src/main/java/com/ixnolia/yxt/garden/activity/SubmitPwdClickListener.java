/*
 * Submit handler for SetPwdByCaptchaActivity: once validateInput passes it calls resetPassword
 * with the activity's phone field plus the password and captcha exactly as typed, untrimmed,
 * unlike the add-account form.
 */
package com.ixnolia.yxt.garden.activity;

import android.view.View;

class SubmitPwdClickListener implements View.OnClickListener
{

    final SetPwdByCaptchaActivity activity;
    
    SubmitPwdClickListener(SetPwdByCaptchaActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (activity.validateInput())
        {
            activity.resetPassword(activity.phone,
                    activity.passwordInput.getText()
                            .toString(),
                    activity.captchaInput.getText()
                            .toString());
        }
    }
}
