/*
 * Opens the notice list with noticeType "12" from MessageFragment. Before navigating it deletes
 * the stored push records selected by deleteAll(4), zeroes dotSystem and refreshes the red dot.
 * Unlike the other notice listeners, it needs no kindergarten ID.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnolia.yxt.garden.activity.NoticeListActivity;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.JPushMsgDao;

class SystemNoticeClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	SystemNoticeClickListener(MessageFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		JPushMsgDao.getInstance().deleteAll(4);

		this.fragment.dotSystem.setMsgCount(0);

		this.fragment.updateRedDot();

		Intent intent = new Intent(this.fragment.getActivity(),
				NoticeListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("noticeType", "12");
		bundle.putString("title", "系统通知");
		intent.putExtras(bundle);
		this.fragment.startActivity(intent);
	}
}
