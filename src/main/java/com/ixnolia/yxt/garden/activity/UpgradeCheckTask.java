package com.ixnolia.yxt.garden.activity;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.UpdateInfo;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;

/**
 * Runnable that checks for a new app release in the background.
 */
class UpgradeCheckTask implements Runnable {
    final MainActivity activity;

    /**
     * Runnable constructor.
     * 
     * @param activity The MainActivity reference.
     */
    UpgradeCheckTask(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs off the UI thread. A status other than 1 is ignored and an exception only printed, so a
     * failed check shows the user nothing.
     */
    @Override
    public void run() {
        try {
            ApiResponse response = ApiService.getInstance().getAppVersion(App.session.getUserType());

            if (response.getStatus() == 1) {
                UpdateInfo latestInfo = ResponseParser.getInstance().parseUpdateInfo(response);
                App.setUpdateInfo(latestInfo);
                App.getUpdateInfo().setCurrentVersion(AppState.getLocalVersion());

                // The flag compares the installed version with the latest one.
                latestInfo.setUpdateAvailable(App.getUpdateInfo().checkUpdate());

                // The message id is the string's hashCode, so the handler must compare against the
                // same literal.
                if (App.getUpdateInfo().isUpdateAvailable()) {
                    // remind the user of the upgrade after a short delay
                    activity.handler.sendEmptyMessageDelayed("APP_UPGRADE_REMIND".hashCode(), 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
