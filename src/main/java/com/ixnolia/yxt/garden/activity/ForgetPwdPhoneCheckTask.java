/*
 * Requests a verification code for the given phone on a background thread and sends the current
 * session token with it. Status 1 posts LOADING_SUCCESE to the activity's handler. Other statuses
 * post LOADING_FAIL with the server message, and exceptions post LOADING_EXCEPTION. Progress is
 * hidden last in every case.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

class ForgetPwdPhoneCheckTask implements Runnable {
	final ForgetPwdActivity activity;
	private final String phone;
	

	ForgetPwdPhoneCheckTask(ForgetPwdActivity activity, String phone) {
		super();
		this.activity = activity;
		this.phone = phone;
	}


	@Override
	public void run() {
		try {
			// Passes "phoneexist" as the mode; the registration screen passes "phonenotexist"
			// instead.
			ApiResponse response = ApiService.getInstance().generateCode(this.phone,App.session.getToken(),"phoneexist");
			if(response.getStatus() == 1){
				// Sent as an empty message, so the handler gets only the code and no payload.
				activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
			}else{
				Message msg = new Message();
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
