/*
 * Opens the notice list with noticeType "2" from MessageFragment. It zeroes dotKinder and
 * refreshes the red dot first, so the badge clears even when a kinderId of "0" blocks the screen
 * with a toast.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.activity.NoticeListActivity;

class KindergartenNoticeClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	KindergartenNoticeClickListener(MessageFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		this.fragment.dotKinder.setMsgCount(0);

		this.fragment.updateRedDot();

		// A null kinderId is not equal to "0", so it opens the list.
		if ("0".equals(App.session.getKinderId()))

			ToastUtil.show(this.fragment
					.getActivity(), "请先创建一个幼儿园");
		else {
			Intent intent = new Intent(this.fragment.getActivity(),
					NoticeListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("noticeType", "2");
			bundle.putString("title", "幼儿园通知");
			intent.putExtras(bundle);
			this.fragment.startActivity(intent);
		}
	}
}
