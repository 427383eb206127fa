package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Runs checkCode with the two form values, in constructor order, and reports the result to the
 * activity's handler.
 */
class FillInCaptchaSubmitTask implements Runnable {
	final FillInCaptchaActivity activity;
	private final String username;
	private final String password;
	

	FillInCaptchaSubmitTask(FillInCaptchaActivity activity,
			String formValue1, String formValue2) {
		super();
		this.activity = activity;
		this.username = formValue1;
		this.password = formValue2;
	}


	@Override
	public void run() {
		try {
			ApiResponse response = ApiService.getInstance().checkCode(this.username,this.password);
			if(response.getStatus() == 1){
				activity.handler.sendEmptyMessage(256);
			}else{
				Message msg = new Message();
	           	// The what code is this string's hashCode, so the handler must compare against the
	           	// same expression.
	           	msg.what = "LOADING_FAIL".hashCode();
	           	msg.obj = response.getMsg();
	           	activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
           	msg.what = "LOADING_EXCEPTION".hashCode();
           	msg.obj = e;
           	activity.handler.sendMessage(msg);
		} finally{
			activity.hideProgress();
		}
		
	}

}
