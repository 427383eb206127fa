/*
 * Runs appLogout for the account on a worker thread for SettingActivity; whatever the server does,
 * progress is hidden and message 256 is sent to the handler.
 */
package com.ixnolia.yxt.garden.activity;

import com.ixnolia.yxt.garden.manager.ApiService;

/**
 * Logs out on the server and then tells the activity to go on.
 */
class LogoutTask implements Runnable
{
    final SettingActivity activity;
    
    private final String account;
    
    LogoutTask(SettingActivity activity, String account)
    {
        this.activity = activity;
        this.account = account;
    }
    
    @Override
    public void run()
    {
        try
        {
            ApiService.getInstance().appLogout(account);
        }
        catch (Exception e)
        {
            // Logout errors are only logged.
            e.printStackTrace();
        }
        finally
        {
            // The progress indicator is hidden before the message is queued.
            activity.hideProgress();
            // Sent on every path, so the activity goes on even if the server logout failed.
            activity.handler.sendEmptyMessage(256);
        }
    }
}
