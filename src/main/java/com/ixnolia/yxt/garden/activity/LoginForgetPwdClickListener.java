/*
 * Opens ForgetPwdActivity from the login screen. It prefills the typed phone under the phone extra
 * only when the text is non-empty and passes StringUtils.isPhoneNumber.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.comprj.util.StringUtils;

class LoginForgetPwdClickListener implements View.OnClickListener {
	final LoginActivity activity;
	

	LoginForgetPwdClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString();
		Intent intent = new Intent(activity,ForgetPwdActivity.class);
		
		// An empty or malformed phone still opens the screen, just without any extras.
		if(!StringUtils.isEmpty(phone)&&StringUtils.isPhoneNumber(phone)){
			Bundle bundle = new Bundle();
			bundle.putString("phone", phone);
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);

		
	}

}
