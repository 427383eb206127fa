package com.ixnolia.yxt.garden.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;
	

	LoginClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
         // Logs in with the trimmed phone and password text only after validateInput passes.
         if(activity.validateInput()){
        	 activity.login(activity.phoneEdit.getText().toString().trim(), activity.passwordEdit.getText().toString().trim());
         }  
		
	}

}
