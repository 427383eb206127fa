/*
 * Asks the activity for a captcha for the trimmed phone text, but only after checkPhoneInput
 * accepts the input.
 */
package com.ixnolia.yxt.garden.activity;

import android.view.View;

class ForgetPwdSubmitListener implements View.OnClickListener {
	final ForgetPwdActivity activity;
	

	ForgetPwdSubmitListener(ForgetPwdActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		if (activity.checkPhoneInput()) {
			activity.requestCaptcha(activity.phoneEditText.getText().toString().trim());
		}
		
	}

}
