/*
 * Runs the code request on a worker thread for RegisterActivity.requestCaptcha and reports back
 * through the activity's handler. On success RegisterActivity restarts its countdown at 60.
 * Failures use hash codes of LOADING_FAIL, carrying the server message, and of LOADING_EXCEPTION,
 * carrying the exception.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Requests a code for the given phone and reports the result to the activity handler.
 */
class RegisterPhoneCheckTask implements Runnable
{

    /**
     * Also used from the worker thread to call hideProgress.
     */
    final RegisterActivity activity;
    
    private final String phone;
    
    RegisterPhoneCheckTask(RegisterActivity activity, String phone)
    {
        this.activity = activity;
        this.phone = phone;
    }
    
    @Override
    public void run()
    {
        try
        {
            // Passes the new phone, the logged-in user's phone and the literal "phonenotexist".
            ApiResponse apiResponse = ApiService.getInstance().generateCode(
                    phone, App.session.getPhoneNum() + "",
                    "phonenotexist");
            if (apiResponse.getStatus() == 1)
            {
                // Code 256 means success. A non-1 status or an exception goes to the failure
                // paths.
                activity.handler.sendEmptyMessage(256);
            }
            else
            {
                // A non-1 status puts the server's message text in obj.
                Message message = new Message();
                message.what = "LOADING_FAIL".hashCode();
                message.obj = apiResponse.getMsg();
                activity.handler.sendMessage(message);
            }
        }
        catch (Exception e)
        {
            // Network or parsing errors, including a null response, land here with the exception
            // object in obj.
            Message message = new Message();
            message.what = "LOADING_EXCEPTION".hashCode();
            message.obj = e;
            activity.handler.sendMessage(message);
        }
        finally
        {
            // Always runs, so the loading indicator closes on every path.
            activity.hideProgress();
        }
    }
}
