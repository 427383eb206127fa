/*
 * Asks the server for the latest app version for the session's user type, stores the parsed
 * UpdateInfo in App, and tells SettingActivity's handler whether an upgrade is available. Failures
 * go back as LOADING_FAIL carrying the server text or as LOADING_EXCEPTION carrying the exception
 * itself. hideProgress runs after every outcome.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.UpdateInfo;

class CheckUpgradeTask implements Runnable
{

    final SettingActivity activity;
    
    CheckUpgradeTask(SettingActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        try
        {
            ApiResponse apiResponse = ApiService.getInstance().getAppVersion(
                    App.session.getUserType());
            if (apiResponse.getStatus() == 1)
            {
                // udpate version
                UpdateInfo update = ResponseParser.getInstance().parseUpdateInfo(
                        apiResponse);
                App.setUpdateInfo(update);

                // The local version is recorded on the stored info before checkUpdate is called,
                // because the comparison needs both the server and the local version; the same
                // value is then copied onto the parsed object as well.
                App.getUpdateInfo()
                        .setCurrentVersion(AppState.getLocalVersion());
                update.setCurrentVersion(App.getUpdateInfo().getCurrentVersion());

                // A true result sends the upgrade reminder, false sends the already-latest notice.
                if (App.getUpdateInfo().checkUpdate())
                {
                    activity.handler
                            .sendEmptyMessage("APP_UPGRADE_REMIND".hashCode());
                }
                else
                {
                    activity.handler
                            .sendEmptyMessage("REMIND_UPGRADE_IS_LASTEST".hashCode());
                }
            }
            else
            {
                Message msg = new Message();
                msg.what = "LOADING_FAIL".hashCode();
                msg.obj = apiResponse.getMsg();
                activity.handler.sendMessage(msg);
            }
        }
        catch (Exception e)
        {
            Message msg = new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            msg.obj = e;
            activity.handler.sendMessage(msg);
        }
        finally
        {
            activity.hideProgress();
        }
    }
    
}
