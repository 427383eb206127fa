/*
 * Applies student task results: after a load it flags students with stored push messages and
 * refreshes the grid, after a delete it ends edit mode and drops checked entries, and on failure
 * it toasts msg.obj, the server message or the exception.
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

class StudentHandler extends Handler {
	final StudentFragment fragment;
	StudentHandler(StudentFragment f) {
		this.fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == fragment.successWhat) {
			try {
				// Mark students that have pending push messages
				if (JPushMsgDao.getInstance().getCount(
						8) > 0) {
					List<JPushMsg> items = JPushMsgDao.getInstance()
							.getAll(8);
					for (int i = 0; i < AppState.SelectedStudentList
							.size(); i++) {
						for (int j = 0; j < items.size(); j++) {
							// Each student is compared with the stored messages by babyId and
							// msgId; the inner loop stops at its first match.
							if (AppState.SelectedStudentList.get(i)
									.getBabyId() == items.get(j)
									.getMsgId()) {
								AppState.SelectedStudentList.get(i)
										.setHasNewMsg(true);
								break;
							}
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs even if the push lookup threw, so a loaded list always reaches the grid.
			fragment.adapter.setMembers(AppState.SelectedStudentList);
			fragment.adapter.notifyDataSetChanged();
		} else if (msg.what == fragment.editWhat) {
			((MemberActivity) fragment.getActivity()).setMode("编辑");
			for (int i = 0; i < AppState.SelectedStudentList.size(); i++) {
				AppState.SelectedStudentList.get(i).setEditing(false);
				if (AppState.SelectedStudentList.get(i).isChecked()) {
					AppState.SelectedStudentList.remove(i);
					// remove(i) shifts the next entry into index i, so i-- revisits it; with
					// entries 1 and 2 checked, removing 1 moves the old 2 to index 1, which is
					// then removed too.
					i--;
				}
			}
			fragment.adapter.setMembers(AppState.SelectedStudentList);
			fragment.adapter.notifyDataSetChanged();
		} else if (msg.what == fragment.failWhat || msg.what == fragment.errorWhat) {
			// the application's context: the fragment may have left its screen by now
			ToastUtil.show(App.context, String.valueOf(msg.obj));
		}
		super.handleMessage(msg);
	}

}
