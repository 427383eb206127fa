/*
 * Asks the server to send a verification code to the phone entered during garden registration. It
 * runs off the UI thread and passes the session token. Outcomes reach the activity's handler as
 * message codes: LOADING_SUCCESE when status is 1, LOADING_FAIL with the response message
 * otherwise, and LOADING_EXCEPTION with the exception if anything throws.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

class InputGardenDataPhoneCheckTask implements Runnable {
	final InputGardenDataActivity activity;
	private final String phone;
	

	InputGardenDataPhoneCheckTask(InputGardenDataActivity activity,
			String phone) {
		super();
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		try {
			// Uses mode "phonenotexist", the reverse of the forgot-password and login checks.
			ApiResponse response = ApiService.getInstance().generateCode(this.phone,App.session.getToken(),"phonenotexist");
			if(response.getStatus() == 1){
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
			// Hides progress after the outcome message is queued, on every path.
			activity.hideProgress();
		}
		
	}

}
