/*
 * Reacts to the push switch on SettingActivity: the new state is saved through SessionManager
 * first, then JPush is resumed and initialised when switched on, or stopped when switched off.
 */
package com.ixnolia.yxt.garden.activity;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.manager.SessionManager;

class PushToggleListener implements CompoundButton.OnCheckedChangeListener
{
    
    final SettingActivity activity;
    
    PushToggleListener(SettingActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        SessionManager.getInstance().setPushEnabled(isChecked);
        // The preference is stored before the JPush calls, so it already matches the switch even
        // if one of those calls throws.
        if (isChecked)
        {
            JPushInterface.resumePush(App.context);
            JPushInterface.init(App.context);
        }
        else
        {
            JPushInterface.stopPush(App.context);
        }
    }
    
}
