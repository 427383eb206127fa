/*
 * Requests a captcha for the phone text once validateInput passes. Unlike the login and
 * forgot-password screens, this one does not trim the phone.
 */
package com.ixnolia.yxt.garden.activity;

import android.view.View;

class InputGardenDataSubmitListener implements
		View.OnClickListener {
	
	final InputGardenDataActivity activity;
	
	

	InputGardenDataSubmitListener(InputGardenDataActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        if(activity.validateInput()){
        	activity.requestCaptcha(activity.phoneEdit.getText().toString());
        }
		
	}

}
