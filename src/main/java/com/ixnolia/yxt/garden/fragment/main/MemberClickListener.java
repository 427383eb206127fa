/*
 * Click handler that opens MemberActivity from ActivitiesFragment. It first hides newIcon and
 * clears the reminder on the host MainActivity's activitiesUnreadDot, so the unread mark goes away
 * even when an empty class list stops navigation with a toast.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.content.Intent;
import android.view.View;

import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.activity.MainActivity;
import com.ixnolia.yxt.garden.activity.MemberActivity;

class MemberClickListener implements View.OnClickListener {
	final ActivitiesFragment fragment;

	MemberClickListener(ActivitiesFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		this.fragment.newIcon.setVisibility(View.GONE);

		((MainActivity) this.fragment.getActivity()).activitiesUnreadDot
				.setOnlyRemind(false);

		if (App.session.getClassList().size() == 0)
			ToastUtil.show(this.fragment.getActivity(), "请先创建一个班级");
		else {
			this.fragment.startActivity(new Intent(this.fragment
					.getActivity(), MemberActivity.class));
		}
	}
}
