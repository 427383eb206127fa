/*
 * Fetches the streets of one area for KinderAddrActivity on a worker thread and writes them into
 * the addresses field shared with the city and area loads. The result is announced with the same
 * LOADING_* hash codes those loads use.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;

class KinderAddrLoadStreetsTask implements Runnable {
	final KinderAddrActivity activity;
	private final String areaCode;

	KinderAddrLoadStreetsTask(KinderAddrActivity activity, String areaCode) {
		super();
		this.activity = activity;
		this.areaCode = areaCode;
	}

	@Override
	public void run() {
		try {
			// The area code selects the area whose streets are fetched.
			ApiResponse response = ApiService.getInstance().listStreetsByArea(this.areaCode);
			if(response.getStatus() == 1){
				// The parsed streets overwrite addresses before the success message so the handler
				// reads the new list.
				activity.addresses = ResponseParser.getInstance().parseStreets(response);
				activity.handler.sendEmptyMessage("LOADING_SUCCESE"
						.hashCode());
			}else{
				// On failure addresses still holds whatever list it held before; the handler gets
				// only the server's message.
				Message msg = new Message();
	           	msg.what = "LOADING_FAIL".hashCode();
	           	msg.obj = response.getMsg();
	           	activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Exceptions from the request or from parseStreets land here, with addresses
			// unchanged.
			Message msg = new Message();
           	msg.what = "LOADING_EXCEPTION".hashCode();
           	msg.obj = e;
           	activity.handler.sendMessage(msg);
		} finally{
			activity.hideProgress();
		}
		
	}

}
