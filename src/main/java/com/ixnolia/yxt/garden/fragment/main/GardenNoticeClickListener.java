/*
 * Opens the notice list with noticeType "1" from MessageFragment. The dotKinderServer count is
 * zeroed and the red dot refreshed before the kindergarten check, so the badge clears even when a
 * toast is shown instead.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.activity.NoticeListActivity;

class GardenNoticeClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	GardenNoticeClickListener(MessageFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		this.fragment.dotKinderServer.setMsgCount(0);

		this.fragment.updateRedDot();

		// Because the comparison starts from the literal, a null kinderId goes to the else branch
		// rather than throwing.
		if ("0".equals(App.session.getKinderId()))

			ToastUtil.show(this.fragment
					.getActivity(), "请先创建一个幼儿园");
		else {
			Intent intent = new Intent(this.fragment.getActivity(),
					NoticeListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("noticeType", "1");
			bundle.putString("title", "园务通知");
			intent.putExtras(bundle);
			this.fragment.startActivity(intent);
		}
	}
}
