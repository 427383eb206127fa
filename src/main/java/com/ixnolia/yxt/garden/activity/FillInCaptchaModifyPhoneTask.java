/*
 * Worker-thread task for FillInCaptchaActivity: it makes one modifyPhoneNumber call, sends one
 * handler message whose code tells which branch ran, and calls hideProgress last.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Runs modifyPhoneNumber with the given phone and posts the result to the activity's handler.
 */
class FillInCaptchaModifyPhoneTask implements Runnable {
	final FillInCaptchaActivity activity;
	private final String phone;
	

	FillInCaptchaModifyPhoneTask(FillInCaptchaActivity activity, String phone) {
		super();
		this.activity = activity;
		this.phone = phone;
	}


	@Override
	public void run() {
		try {
			ApiResponse response = ApiService.getInstance().modifyPhoneNumber(this.phone);
			if(response.getStatus() == 1){
				// Success is reported with the activity's MSG_BIND_SUCCESS constant rather than a
				// string hash code, so the handler must test that constant for this case.
				activity.handler.sendEmptyMessage(activity.MSG_BIND_SUCCESS);
			}else{
				Message msg = new Message();
	           	msg.what = "LOADING_FAIL".hashCode();
	           	msg.obj = response.getMsg();
	           	activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// The exception object itself travels in obj.
			Message msg = new Message();
           	msg.what = "LOADING_EXCEPTION".hashCode();
           	msg.obj = e;
           	activity.handler.sendMessage(msg);
		} finally{
			// Runs on every path, including exceptions, after the result message has been queued.
			activity.hideProgress();
		}
		
	}

}
