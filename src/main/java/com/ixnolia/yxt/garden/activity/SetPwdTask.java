/*
 * Sends a password reset with the account, new password and captcha code off the UI thread, then
 * reports to SetPwdByCaptchaActivity's handler with LOADING_SUCCESE, LOADING_FAIL carrying the
 * server text, or LOADING_EXCEPTION carrying the exception; hideProgress always runs last.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

class SetPwdTask implements Runnable
{

    final SetPwdByCaptchaActivity activity;
    
    private final String account;
    
    private final String password;
    
    private final String code;
    
    SetPwdTask(SetPwdByCaptchaActivity activity, String account,
            String password, String code)
    {
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.code = code;
    }
    
    @Override
    public void run()
    {
        try
        {
            // The second argument is the fixed string "4" on every call; only the account,
            // password and code vary.
            ApiResponse response = ApiService.getInstance().resetPassword(
                    account, "4", password,
                    code);
            // Only status 1 counts as success, and nothing from the success response is passed on
            // to the handler.
            if (response.getStatus() == 1)
            {
                activity.handler
                        .sendEmptyMessage("LOADING_SUCCESE".hashCode());
            }
            else
            {
                Message message = new Message();
                message.what = "LOADING_FAIL".hashCode();
                message.obj = response.getMsg();
                activity.handler.sendMessage(message);
            }
        }
        catch (Exception e)
        {
            Message message = new Message();
            message.what = "LOADING_EXCEPTION".hashCode();
            message.obj = e;
            activity.handler.sendMessage(message);
        }
        finally
        {
            activity.hideProgress();
        }
    }
    
}
