/*
 * Fetches the garden account list off the UI thread for AccountManagerActivity: the parsed list is
 * stored on the activity, then the handler is told of success, failure or exception, and
 * hideProgress runs last in every case.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;

class LoadAccountsTask implements Runnable
{
    
    final AccountManagerActivity activity;
    
    LoadAccountsTask(AccountManagerActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        try
        {
            ApiResponse response = ApiService.getInstance()
                    .listGarden();
            if (response.getStatus() == 1)
            {
                // The list is assigned before LOADING_SUCCESE is sent, so the handler reads the
                // new accounts when it processes the message; a failed request leaves the previous
                // list in place.
                activity.accounts = ResponseParser.getInstance().parseAccounts(
                        response);
                activity.handler
                        .sendEmptyMessage("LOADING_SUCCESE".hashCode());
            }
            else
            {
                // A non-1 status passes the server's message text as obj; the exception branch
                // passes the exception object itself.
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
