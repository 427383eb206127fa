/*
 * Runs on a worker thread: deletes one account with delGarden and tells the account screen through
 * its handler. Status 1 sends accountDeletedWhat; any other outcome sends the base fail or
 * exception code. Progress is hidden on every path.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Calls delGarden for one account and reports the result.
 */
class DeleteAccountTask implements Runnable
{
    
    /**
     * Supplies the handler, hideProgress and the success code.
     */
    final AccountManagerActivity activity;
    
    private final String accountId;
    
    DeleteAccountTask(AccountManagerActivity activity, String accountId)
    {
        this.activity = activity;
        this.accountId = accountId;
    }
    
    @Override
    public void run()
    {
        try
        {
            // Blocking network call, so this must not run on the main thread.
            ApiResponse response = ApiService.getInstance().delGarden(accountId);
            if (response.getStatus() == 1)
            {
                // accountDeletedWhat carries the account id, so the handler knows which entry it concerns.
                Message message = new Message();
                message.what = activity.accountDeletedWhat;
                message.obj = accountId;
                activity.handler.sendMessage(message);
            }
            else
            {
                Message message = new Message();
                message.what = "LOADING_FAIL".hashCode();
                // The base screen toasts this text, or its default text when the text is empty.
                message.obj = response.getMsg();
                activity.handler.sendMessage(message);
            }
        }
        catch (Exception e)
        {
            // The exception object itself goes in obj.
            Message message = new Message();
            message.what = "LOADING_EXCEPTION".hashCode();
            // Base dispatch toasts its toString.
            message.obj = e;
            activity.handler.sendMessage(message);
        }
        finally
        {
            // Always runs, whatever the outcome.
            activity.hideProgress();
        }
    }
    
}
