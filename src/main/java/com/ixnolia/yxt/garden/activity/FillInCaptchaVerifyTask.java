/*
 * Sends a phone and captcha to checkGarden on a background thread and posts the result to the
 * activity's handler. Status 1 posts MSG_GARDEN_CHECK_SUCCESS, and other statuses post
 * LOADING_FAIL with the server message. If the call or a send throws, it posts LOADING_EXCEPTION
 * with the exception.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

class FillInCaptchaVerifyTask implements Runnable {
	final FillInCaptchaActivity activity;
	private final String phone;
	private final String captcha;
	

	FillInCaptchaVerifyTask(FillInCaptchaActivity activity,
			String phone, String captcha) {
		super();
		this.activity = activity;
		this.phone = phone;
		this.captcha = captcha;
	}


	@Override
	public void run() {
		try {
			ApiResponse response = ApiService.getInstance().checkGarden(this.phone,this.captcha);
			if(response.getStatus() == 1){
				activity.handler.sendEmptyMessage(activity.MSG_GARDEN_CHECK_SUCCESS);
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
			// The finally block hides progress whether the check succeeded, failed or threw.
			activity.hideProgress();
		}
		
	}

}
