package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Runs checkGarden with both form values in constructor order; status 1 sends 259, anything else
 * sends the server message.
 */
class FillInCaptchaVerifyTask implements Runnable {
	final FillInCaptchaActivity activity;
	private final String formValue1;
	private final String formValue2;
	

	FillInCaptchaVerifyTask(FillInCaptchaActivity activity,
			String formValue1, String formValue2) {
		super();
		this.activity = activity;
		this.formValue1 = formValue1;
		this.formValue2 = formValue2;
	}


	@Override
	public void run() {
		try {
			ApiResponse response = ApiService.getInstance().checkGarden(this.formValue1,this.formValue2);
			if(response.getStatus() == 1){
				activity.handler.sendEmptyMessage(259);
			}else{
				Message msg = new Message();
	           	msg.what = "LOADING_FAIL".hashCode();
	           	msg.obj = response.getMsg();
	           	activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
           	// Carries the exception itself as obj, unlike the failure path, which carries the
           	// response message.
           	msg.what = "LOADING_EXCEPTION".hashCode();
           	msg.obj = e;
           	activity.handler.sendMessage(msg);
		} finally{
			activity.hideProgress();
		}
		
	}

}
