/*
 * Handles the activities screen's right top-bar button: each click builds a plain intent with no
 * extras and starts ClassDetailActivity through the fragment.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.content.Intent;

import com.comprj.common.RBarClickCallBack;
import com.ixnolia.yxt.garden.activity.ClassDetailActivity;

class ActivitiesClassDetailCallback implements RBarClickCallBack {
	final ActivitiesFragment fragment;

	ActivitiesClassDetailCallback(ActivitiesFragment f) {
		this.fragment = f;
	}

	@Override
	public void onRBarClick() {
		Intent intent = new Intent(this.fragment.getActivity(),
				ClassDetailActivity.class);
		this.fragment.startActivity(intent);
	}
}
