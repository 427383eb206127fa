/*
 * Checks a phone and captcha pair with checkCode on a background thread and reports to the
 * activity's handler. Status 1 sends MSG_CHECK_MODIFY_PHONE. Any other status sends LOADING_FAIL
 * with the server message, and a thrown exception sends LOADING_EXCEPTION carrying the exception.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

class FillInCaptchaSubmitTask implements Runnable {
	final FillInCaptchaActivity activity;
	private final String phone;
	private final String captcha;
	

	FillInCaptchaSubmitTask(FillInCaptchaActivity activity,
			String phone, String captcha) {
		super();
		this.activity = activity;
		this.phone = phone;
		this.captcha = captcha;
	}


	@Override
	public void run() {
		try {
			ApiResponse response = ApiService.getInstance().checkCode(this.phone,this.captcha);
			if(response.getStatus() == 1){
				activity.handler.sendEmptyMessage(activity.MSG_CHECK_MODIFY_PHONE);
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
			// Runs on every path, including after an exception, so the progress indicator is
			// cleared once per run.
			activity.hideProgress();
		}
		
	}

}
