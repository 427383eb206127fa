/*
 * Hosts an EducationCirclesFragment in a single container and listens for REFRESH_MY_POST
 * broadcasts from onCreate to onDestroy; a result code of 512 from a started activity also reloads
 * the fragment.
 */
package com.ixnolia.yxt.garden.activity.babycircle;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.fragment.main.EducationCirclesFragment;

public class MyCirclePostsActivity extends FragmentActivity
{

	public MyCirclePostsActivity()
	{
		// The receiver is built once here so the same instance is registered in onCreate and
		// unregistered in onDestroy; unregistering an instance that was never registered throws
		// IllegalArgumentException.
		refreshReceiver = new MyPostRefreshReceiver(this);
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_my_circle_posts);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// circlesFragment is only set here, so onActivityResult relies on onCreate having run.
		circlesFragment = new EducationCirclesFragment();
		transaction.replace(R.id.layout_my_circle_posts, circlesFragment);
		transaction.commit();
		registerReceiver(refreshReceiver, new IntentFilter("REFRESH_MY_POST"));
	}

	protected void onDestroy()
	{
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent intent)
	{
		// A post published from this screen (result 512) is reloaded into the list.
		if(resultCode == 512)
			circlesFragment.refresh();
		super.onActivityResult(requestCode, resultCode, intent);
	}

	EducationCirclesFragment circlesFragment;
	BroadcastReceiver refreshReceiver;
}
