/*
 * Starts registration by opening InputGardenDataActivity from the login screen, with no extras.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;
	

	LoginRegisterClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, InputGardenDataActivity.class));
		
	}

}
