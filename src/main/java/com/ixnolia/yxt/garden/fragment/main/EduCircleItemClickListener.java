/*
 * On a tap in the circle list, deletes that circle's stored push messages, zeroes its unread badge
 * and refreshes the fragment's remind state, then opens EduCircleMsgListActivity with the item's
 * title and id.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnolia.yxt.garden.activity.educircle.EduCircleMsgListActivity;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.garden.view.UnReadMsgCountTextView;

class EduCircleItemClickListener implements AdapterView.OnItemClickListener {
	final NewEduCircleFragment fragment;
	EduCircleItemClickListener(NewEduCircleFragment f) {
		this.fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A non-numeric id, or no badge view tagged with that id, throws here; the error is only
		// printed and the screen still opens below.
		try {
			JPushMsgDao.getInstance().deleteEduCircleJPush(
					Integer.parseInt(fragment.list.get(position).getId()));

			((UnReadMsgCountTextView) fragment.listView.findViewWithTag(fragment.list
					.get(position).getId())).setMsgCount(0);
			fragment.refreshRemindState();

		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(fragment.getActivity(),
				EduCircleMsgListActivity.class);
		intent.putExtra("title", fragment.list.get(position).getTitle());
		intent.putExtra("id", fragment.list.get(position).getId());
		fragment.getActivity().startActivity(intent);
	}
}
