/*
 * Requests a captcha for the phone number in AccountUtils.userInfo; the resend button's listener
 * is removed first, so further taps send nothing until some other code sets a listener on it
 * again.
 */
package com.ixnolia.yxt.garden.activity;

import android.view.View;

import com.ixnolia.yxt.garden.AccountUtils;

class SendCodeClickListener implements View.OnClickListener
{
    
    final RegisterActivity activity;
    
    SendCodeClickListener(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.resendButton.setOnClickListener(null);
        activity.requestCaptcha(String.valueOf(AccountUtils.userInfo.getPhoneNum()));
    }
    
}
