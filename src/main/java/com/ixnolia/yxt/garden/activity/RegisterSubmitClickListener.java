/*
 * Submit handler for RegisterActivity: when validateInput passes it sends the phone number held in
 * AccountUtils.userInfo, not a field on this screen, to checkCaptcha along with the captcha input;
 * otherwise the click does nothing.
 */
package com.ixnolia.yxt.garden.activity;

import android.view.View;

import com.ixnolia.yxt.garden.AccountUtils;

class RegisterSubmitClickListener implements View.OnClickListener
{
    
    final RegisterActivity activity;
    
    RegisterSubmitClickListener(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (activity.validateInput())
        {
            // Passes the registering phone and the captcha text as typed.
            activity.checkCaptcha(String.valueOf(AccountUtils.userInfo.getPhoneNum()),
                    activity.captchaInput.getText().toString());
            return;
        }
    }
    
}
