/*
 * Runs the captcha check off the main thread for RegisterActivity.checkCaptcha and turns the
 * outcome into a message for that activity's handler. The message what values are hash codes of
 * the strings LOADING_SUCCESE, LOADING_FAIL and LOADING_EXCEPTION, so the receiving side must hash
 * the same spellings to match them.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Checks with the server the captcha that was sent to the given account's phone.
 */
class RegisterCaptchaCheckTask implements Runnable
{
    
    /**
     * Package-visible; its handler gets the result, and hideProgress is called on it from this
     * worker thread.
     */
    final RegisterActivity activity;
    
    private final String account;
    
    private final String captcha;
    
    RegisterCaptchaCheckTask(RegisterActivity activity, String account, String captcha)
    {
        this.activity = activity;
        this.account = account;
        this.captcha = captcha;
    }
    
    @Override
    public void run()
    {
        try
        {
            // Any exception from the call or from reading the response, including a null response,
            // takes the catch branch.
            ApiResponse response = ApiService.getInstance().checkCode(account,
                    captcha);
            // Only status 1 counts as success. Any other status forwards the server message as a
            // LOADING_FAIL message.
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
            // The exception object itself is passed in obj.
            Message message = new Message();
            message.what = "LOADING_EXCEPTION".hashCode();
            message.obj = e;
            activity.handler.sendMessage(message);
        }
        finally
        {
            // Always runs, whether the check succeeds, fails or throws.
            activity.hideProgress();
        }
    }
}
