package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Submits nine form values to registerGarden. Their meaning is fixed only by position, so the
 * constructor, the fields and the call must keep the same order; the compiler cannot catch a swap
 * between strings.
 */
class InputKinderCodeSubmitTask implements Runnable {
	final InputKinderCodeActivity activity;
	private final String formValue1;
	private final String formValue2;
	private final String formValue3;
	private final String formValue4;
	private final String formValue5;
	private final String formValue6;
	private final String formValue7;
	private final String formValue8;
	private final String formValue9;
	

	InputKinderCodeSubmitTask(InputKinderCodeActivity activity,
			String formValue1, String formValue2, String formValue3,
			String formValue4, String formValue5, String formValue6,
			String formValue7, String formValue8, String formValue9) {
		super();
		this.activity = activity;
		this.formValue1 = formValue1;
		this.formValue2 = formValue2;
		this.formValue3 = formValue3;
		this.formValue4 = formValue4;
		this.formValue5 = formValue5;
		this.formValue6 = formValue6;
		this.formValue7 = formValue7;
		this.formValue8 = formValue8;
		this.formValue9 = formValue9;
	}


	@Override
	public void run() {
		try {
			ApiResponse response = ApiService.getInstance().registerGarden(this.formValue1,this.formValue2,this.formValue3,
					this.formValue4,this.formValue5,this.formValue6,this.formValue7,this.formValue8,this.formValue9);
			if(response.getStatus() == 1){
				// Success sends a bare message; failure carries the server message and an
				// exception carries the exception, each under a hashCode-based what code.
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
