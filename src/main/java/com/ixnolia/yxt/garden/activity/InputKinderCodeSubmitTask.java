/*
 * Sends the complete garden registration to registerGarden on a background thread. The arguments
 * go in the order the constructor received them. The nine strings are captured as final fields at
 * construction, so later edits on the screen do not change what is sent. The handler receives
 * LOADING_SUCCESE on status 1, LOADING_FAIL with the response message otherwise, or
 * LOADING_EXCEPTION with the exception. Progress is hidden afterwards.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

class InputKinderCodeSubmitTask implements Runnable {
	final InputKinderCodeActivity activity;
	private final String phoneNum;
	private final String userName;
	private final String password;
	private final String kinderName;
	private final String provinceId;
	private final String cityId;
	private final String areaId;
	private final String streetId;
	private final String kinderCode;
	

	InputKinderCodeSubmitTask(InputKinderCodeActivity activity,
			String phoneNum, String userName, String password,
			String kinderName, String provinceId, String cityId,
			String areaId, String streetId, String kinderCode) {
		super();
		this.activity = activity;
		this.phoneNum = phoneNum;
		this.userName = userName;
		this.password = password;
		this.kinderName = kinderName;
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.areaId = areaId;
		this.streetId = streetId;
		this.kinderCode = kinderCode;
	}


	@Override
	public void run() {
		try {
			// Fields are passed by position, and all of them are strings. Swapping two region ids
			// here would send them to the wrong parameters without any compile error.
			ApiResponse response = ApiService.getInstance().registerGarden(this.phoneNum,this.userName,this.password,
					this.kinderName,this.provinceId,this.cityId,this.areaId,this.streetId,this.kinderCode);
			if(response.getStatus() == 1){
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
