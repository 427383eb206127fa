/*
 * Reacts to broadcasts by action name. REFRESH_USERINFO restarts the activity's sync task.
 * REFRESH_MEMBER_TOTAL and REFRESH_CLASS_NAME update the fragment tagged activities with the
 * member total or the class name. REFRESH_UNREAD_MSG_REMIND passes msgType, defaulting to 0, to
 * updateUnreadRemind.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnolia.yxt.garden.fragment.main.ActivitiesFragment;

class MainActivityBroadcastReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainActivityBroadcastReceiver(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("REFRESH_USERINFO")){
			activity.startSyncTask();
		}else if(intent.getAction().equals("REFRESH_MEMBER_TOTAL")){
			ActivitiesFragment fragment = (ActivitiesFragment)activity.getSupportFragmentManager().findFragmentByTag("activities");

			fragment.setMemberCount(intent.getIntExtra("total", 0));
		}else if(intent.getAction().equals("REFRESH_CLASS_NAME")){
			ActivitiesFragment fragment = (ActivitiesFragment)activity.getSupportFragmentManager().findFragmentByTag("activities");
			fragment.setClassTitle(intent.getStringExtra("className"));
		}
		// A separate if rather than another else-if, so it is tested after the chain above.
		// Distinct action strings still let only one branch run.
		if(intent.getAction().equals("REFRESH_UNREAD_MSG_REMIND")){
			activity.updateUnreadRemind(intent.getIntExtra("msgType", 0));
		}
		
	}

}
