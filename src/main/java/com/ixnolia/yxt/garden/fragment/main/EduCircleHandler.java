/*
 * Applies EduCircleLoadTask's results to NewEduCircleFragment: success hands fragment.list to the
 * adapter, and failure or exception toasts msg.obj.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.os.Handler;
import android.os.Message;

import com.comprj.util.ToastUtil;

class EduCircleHandler extends Handler {
	final NewEduCircleFragment fragment;
	EduCircleHandler(NewEduCircleFragment f) {
		this.fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		// The codes are hash codes of the same strings the task uses, so both sides must spell
		// them identically.
		if (msg.what == "LOADING_SUCCESE".hashCode()) {
			fragment.adapter.setItems(fragment.list);
			fragment.cleanStaleMessages();
		} else if (msg.what == "LOADING_FAIL".hashCode()
				|| msg.what == "LOADING_EXCEPTION".hashCode()) {
			ToastUtil.show(fragment.getActivity(), String.valueOf(msg.obj));
		}
		super.handleMessage(msg);
	}

}
