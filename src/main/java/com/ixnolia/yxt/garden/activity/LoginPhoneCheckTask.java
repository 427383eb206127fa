/*
 * Requests a verification code for the phone of an existing account from the login screen. It runs
 * on a background thread and sends the session token. Status 1 posts a dedicated captcha message,
 * other statuses post LOADING_FAIL with the server message, and exceptions post LOADING_EXCEPTION.
 * Progress is then hidden.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

class LoginPhoneCheckTask implements Runnable {
	final LoginActivity activity;
	private final String phone;
	

	LoginPhoneCheckTask(LoginActivity activity, String phone) {
		super();
		this.activity = activity;
		this.phone = phone;
	}


	@Override
	public void run() {
		try {
			ApiResponse response = ApiService.getInstance().generateCode(this.phone,App.session.getToken(),"phoneexist");
			if(response.getStatus() == 1){
				// Success sends captchaMessage rather than LOADING_SUCCESE, keeping it apart from the login
				// task's success on the same handler.
				activity.handler.sendEmptyMessage(activity.captchaMessage);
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
