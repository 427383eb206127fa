/*
 * Fetches the province list on a background thread and hands it to the activity. Status 1 posts
 * LOADING_SUCCESE, other statuses post LOADING_FAIL with the server message, and exceptions post
 * LOADING_EXCEPTION. Progress is hidden in every case.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;

class KinderAddrLoadTask implements Runnable {
	final KinderAddrActivity activity;

	KinderAddrLoadTask(KinderAddrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			ApiResponse response = ApiService.getInstance().listProvinces();
			if(response.getStatus() == 1){
				// Written from the worker thread before the success message, so the handler sees
				// the filled list when it handles that message.
				activity.addresses = ResponseParser.getInstance().parseProvinces(response);
				activity.handler.sendEmptyMessage("LOADING_SUCCESE"
						.hashCode());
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
