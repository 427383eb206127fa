/*
 * Starts DeleteExpiredRecordTask on its own thread and posts itself to a main-thread Handler to
 * run one second later. run then picks the next screen and finishes the launcher.
 */
package com.ixnolia.yxt.garden.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;

/**
 * The launcher: clears expired read records, shows the start page a moment, then opens the guide
 * on the first start, the main screen while a user is logged in, and the login otherwise.
 */
public class StartPageActivity extends Activity implements Runnable {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_page);
		new Thread(new DeleteExpiredRecordTask(this)).start();
		new Handler().postDelayed(this, 1000);
	}

	@Override
	public void run() {
		// The "guided" flag in the "start_page" preferences records that the guide has been shown.
		SharedPreferences prefs = getSharedPreferences("start_page", MODE_PRIVATE);
		Class<?> next = LoginActivity.class;
		if (!prefs.getBoolean("guided", false)) {
			// commit writes at once, so the guide appears only on the very first start, and that
			// first start goes to the guide even if a user is logged in.
			prefs.edit().putBoolean("guided", true).commit();
			next = GuideFragmentActivity.class;
		} else if (App.session.getUserId() != 0) {
			next = MainActivity.class;
		}
		startActivity(new Intent(this, next));
		finish();
	}
}
