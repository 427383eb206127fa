package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;

class KinderAddrLoadStreetsTask implements Runnable {
	final KinderAddrActivity activity;
	private final String name;

	KinderAddrLoadStreetsTask(KinderAddrActivity activity, String name) {
		super();
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void run() {
		try {
			// Streets are looked up by the area's name, not by an id or code like the other
			// address levels.
			ApiResponse response = ApiService.getInstance().listStreetsByArea(this.name);
			if(response.getStatus() == 1){
				// The parsed streets overwrite addresses before the success message so the handler
				// reads the new list.
				activity.addresses = ResponseParser.getInstance().parseStreets(response);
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
