/*
 * Refreshes App.session from getUserInfo on a background thread and posts LOADING_SUCCESE when
 * status is 1. Other statuses post nothing and exceptions are only printed, so the handler hears
 * only of success. Progress is hidden either way.
 */
package com.ixnolia.yxt.garden.activity;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;

class MainActivityUserInfoTask implements Runnable {
	final MainActivity activity;
	

	MainActivityUserInfoTask(MainActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void run() {
		try {
			ApiResponse response = ApiService.getInstance().getUserInfo();
			if(response.getStatus() == 1){
				App.session = ResponseParser.getInstance().parseUserProfile(response);
				activity.handler.sendEmptyMessage("LOADING_SUCCESE"
						.hashCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			activity.hideProgress();
		}
		
	}

}
