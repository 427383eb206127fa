/*
 * Fetches the areas of one city for KinderAddrActivity on a worker thread, replaces the activity's
 * addresses list with them and signals the handler. The cities and streets tasks write the same
 * field and send the same message codes, so addresses holds whatever the last successful task
 * stored.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;

class KinderAddrLoadAreasTask implements Runnable {
	final KinderAddrActivity activity;
	private final String cityCode;

	KinderAddrLoadAreasTask(KinderAddrActivity activity, String cityCode) {
		super();
		this.activity = activity;
		this.cityCode = cityCode;
	}

	@Override
	public void run() {
		try {
			// The code selects the city whose areas are fetched; the areas overwrite addresses
			// before the success message is sent.
			ApiResponse response = ApiService.getInstance().listAreasByCity(this.cityCode);
			if(response.getStatus() == 1){
				activity.addresses = ResponseParser.getInstance().parseAreas(response);
				activity.handler.sendEmptyMessage("LOADING_SUCCESE"
						.hashCode());
			}else{
				// On a status other than 1, addresses keeps its previous list and only the
				// server's message is passed on in obj.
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
			// Runs on every path after the message is queued, so loading is hidden even when the
			// request throws.
			activity.hideProgress();
		}
		
	}

}
