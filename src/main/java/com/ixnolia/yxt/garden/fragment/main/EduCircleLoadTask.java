/*
 * Worker-thread job that fetches the circle types, stores the parsed items in fragment.list, then
 * signals fragment.handler, which hands the list to the adapter on its own thread.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.os.Message;

import com.ixnolia.yxt.garden.activity.MainActivity;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;

class EduCircleLoadTask implements Runnable {
	final NewEduCircleFragment fragment;
	// taken while the fragment is attached: after the user leaves, getActivity() is null
	private final MainActivity activity;
	EduCircleLoadTask(NewEduCircleFragment f) {
		this.fragment = f;
		// The cast fails at construction unless the host is a MainActivity.
		this.activity = (MainActivity) f.getActivity();
	}

	@Override
	public void run() {
		try {
				ApiResponse response = ApiService.getInstance()
						.getParentingTypes();

				// Status 1 means success; any other status sends LOADING_FAIL with the server's
				// message.
				if (response.getStatus() == 1) {

					fragment.list = ResponseParser.getInstance().parseCircleItems(response);
					
					
					fragment.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
				} else {
					Message msg = new Message();
					msg.what = "LOADING_FAIL".hashCode();
					msg.obj = response.getMsg();
					fragment.handler.sendMessage(msg);
				}
		} catch (Exception e) {

			Message msg = new Message();
			msg.what = "LOADING_EXCEPTION".hashCode();
			msg.obj = e.getMessage();
			fragment.handler.sendMessage(msg);
			return;
		} finally {
			// The finally block also runs after the catch's return, so the progress is hidden on
			// every path.
			activity.hideProgress();
		}
	}

}
