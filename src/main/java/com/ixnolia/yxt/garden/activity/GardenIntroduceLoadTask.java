/*
 * Loads a garden's introduction posts by id on a background thread and hands them to the activity.
 * On status 1 the parsed posts go into activity.items before LOADING_SUCCESE is posted, so the
 * handler can read them. Failures post LOADING_FAIL with the server message, and exceptions post
 * LOADING_EXCEPTION.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;

class GardenIntroduceLoadTask implements Runnable {
	final GardenIntroduceActivity activity;
	private final String gardenId;

	GardenIntroduceLoadTask(GardenIntroduceActivity activity,
			String gardenId) {
		super();
		this.activity = activity;
		this.gardenId = gardenId;
	}

	@Override
	public void run() {
		try {
			ApiResponse response = ApiService.getInstance().listKinderGardenInfo(this.gardenId);
			if(response.getStatus() == 1){
				// Assigned before the success message is sent. If parsePosts throws, items keeps
				// its old value and the exception path runs.
				activity.items = ResponseParser.getInstance().parsePosts(response);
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
