/*
 * Applies teacher task results: a load flags teachers with stored push messages and refreshes the
 * grid, a delete ends edit mode and drops checked entries, and a failure or exception toasts
 * msg.obj, the server message or the exception.
 */
package com.ixnolia.yxt.garden.fragment.member;

import android.os.Handler;
import android.os.Message;

import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.activity.MemberActivity;
import com.ixnolia.yxt.garden.datamanager.entity.JPushMsg;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.JPushMsgDao;

import java.util.List;

class TeacherHandler extends Handler {
	final TeacherFragment fragment;
	TeacherHandler(TeacherFragment f) {
		this.fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == fragment.successWhat) {
			try {
				// Mark teachers that have pending push messages
				if (JPushMsgDao.getInstance().getCount(
						7) > 0) {
					List<JPushMsg> items = JPushMsgDao.getInstance()
							.getAll(7);
					for (int i = 0; i < AppState.SelectedTeacherList
							.size(); i++) {
						for (int j = 0; j < items.size(); j++) {
							// Each teacher is compared with the stored messages by teacherId and
							// msgId; the inner loop stops at its first match.
							if (AppState.SelectedTeacherList.get(i)
									.getTeacherId() == items.get(j)
									.getMsgId()) {
								AppState.SelectedTeacherList.get(i)
										.setHasNewMsg(true);
								break;
							}
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached even when the push lookup threw, so the loaded list is always shown.
			fragment.adapter.setMembers(AppState.SelectedTeacherList);
			fragment.adapter.notifyDataSetChanged();
		} else if (msg.what == fragment.editWhat) {

			((MemberActivity) fragment.getActivity()).setMode("编辑");
			for (int i = 0; i < AppState.SelectedTeacherList.size(); i++) {
				AppState.SelectedTeacherList.get(i).setEditing(false);
				if (AppState.SelectedTeacherList.get(i).isChecked()) {
					AppState.SelectedTeacherList.remove(i);
					// remove(i) pulls the next entry into index i, so i-- checks it again; with
					// entries 0 and 1 checked, removing 0 moves the old 1 to index 0, which is
					// removed next.
					i--;
				}
			}
			fragment.adapter.setMembers(AppState.SelectedTeacherList);
			fragment.adapter.notifyDataSetChanged();
		} else if (msg.what == fragment.failWhat || msg.what == fragment.errorWhat) {
			// the application's context: the fragment may have left its screen by now
			ToastUtil.show(App.context, String.valueOf(msg.obj));
		}
		super.handleMessage(msg);
	}

}
