/*
 * Worker-thread task for PersonalInfoActivity: it calls modifyUserIcon and, on status 1, saves the
 * parsed picture URL into App.session. It then sends a LOADING_* message whose payload is the
 * server text or the exception.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Asks the server to update the user's icon and stores the returned picture URL.
 */
class ModifyUserIconTask implements Runnable
{

    final PersonalInfoActivity activity;
    
    /**
     * Only the activity is kept; the task carries no data of its own.
     */
    ModifyUserIconTask(PersonalInfoActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        // Message codes are hash codes of strings, so sender and handler must spell them the same,
        // e.g. "LOADING_SUCCESE".
        try
        {
            // The argument is the fixed string "icon"; nothing from the activity is sent.
            ApiResponse apiResponse = ApiService.getInstance()
                    .modifyUserIcon("icon");
            if (apiResponse.getStatus() == 1)
            {
                // The URL is stored before the success message, so the handler already sees the
                // new value.
                App.session
                        .setIcon(ResponseParser.getInstance().parsePicUrl(
                                apiResponse));
                activity.handler
                        .sendEmptyMessage("LOADING_SUCCESE".hashCode());
            }
            else
            {
                // On failure App.session keeps its old icon, and obj carries the server's message.
                Message message = new Message();
                message.what = "LOADING_FAIL".hashCode();
                message.obj = apiResponse.getMsg();
                activity.handler.sendMessage(message);
            }
        }
        catch (Exception e)
        {
            // If parsePicUrl throws, the icon is not set and this branch reports the exception.
            Message message = new Message();
            message.what = "LOADING_EXCEPTION".hashCode();
            message.obj = e;
            activity.handler.sendMessage(message);
        }
        finally
        {
            // Always runs, whether the call succeeds, fails or throws.
            activity.hideProgress();
        }
    }
    
}
