/*
 * One worker-thread request per province: the parsed cities replace KinderAddrActivity's
 * addresses, a hash-code message tells the handler which outcome occurred, and hideProgress runs
 * last on every path.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Second address level: cities for one province, reported through the same message codes as the
 * province load.
 */
class KinderAddrLoadCitiesTask implements Runnable {
	final KinderAddrActivity activity;
	private final String provinceCode;

	KinderAddrLoadCitiesTask(KinderAddrActivity activity, String provinceCode) {
		super();
		this.activity = activity;
		this.provinceCode = provinceCode;
	}

	@Override
	public void run() {
		try {
			// The id selects the province whose cities are fetched; the parsed cities then
			// overwrite addresses before the success message.
			ApiResponse response = ApiService.getInstance().listCitiesByProvince(this.provinceCode);
			if(response.getStatus() == 1){
				activity.addresses = ResponseParser.getInstance().parseCities(response);
				activity.handler.sendEmptyMessage("LOADING_SUCCESE"
						.hashCode());
			}else{
				// A failed status leaves addresses untouched; only the server's message is passed
				// on in obj.
				Message msg = new Message();
	           	msg.what = "LOADING_FAIL".hashCode();
	           	msg.obj = response.getMsg();
	           	activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// If the request or parseCities throws, addresses is not assigned, and the exception
			// itself is passed on in obj.
			Message msg = new Message();
           	msg.what = "LOADING_EXCEPTION".hashCode();
           	msg.obj = e;
           	activity.handler.sendMessage(msg);
		} finally{
			activity.hideProgress();
		}
		
	}

}
