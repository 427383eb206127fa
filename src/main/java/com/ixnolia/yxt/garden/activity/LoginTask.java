/*
 * Logs in with a phone and password on a background thread and passes the fixed third argument "4"
 * to appLogin. On status 1 it rebuilds the global App.session from the response, records the
 * credentials, saves them through SessionManager and posts LOADING_SUCCESE. Other statuses post
 * LOADING_FAIL with the server message, and exceptions post LOADING_EXCEPTION. Progress is hidden
 * in every case.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.manager.SessionManager;
import com.ixnolia.yxt.garden.model.ApiResponse;

class LoginTask implements Runnable {
	final LoginActivity activity;
	private final String phone;
	private final String password;
	

	LoginTask(LoginActivity activity, String phone, String password) {
		super();
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void run() {
		try {
			ApiResponse response = ApiService.getInstance().appLogin(this.phone,this.password,"4");
			if(response.getStatus() == 1){
				// The parsed user replaces App.session first; userId and password then come from
				// the input, not the response. parseLong throws on a non-numeric phone, reported
				// as LOADING_EXCEPTION.
				App.session = ResponseParser.getInstance().parseUserProfile(response);
				App.session.setUserId(Long.parseLong(phone));
				App.session.setPassword(password);
				// Saves the parsed phone as userId together with the password passed in. If the
				// save throws, the success message is skipped and LOADING_EXCEPTION is reported,
				// although App.session has already been replaced.
				SessionManager.getInstance().saveSession(App.session.getUserId(), App.session.getPassword());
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
