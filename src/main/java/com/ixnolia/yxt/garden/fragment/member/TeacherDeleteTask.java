package com.ixnolia.yxt.garden.fragment.member;

import android.os.Message;

import com.ixnolia.yxt.garden.activity.MemberActivity;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Removes the teachers teacherIds (comma-joined) from the class classId on the server.
 * On success, editWhat makes the handler
 * drop every checked entry locally.
 */
class TeacherDeleteTask implements Runnable {
	
	private final String teacherIds;
	private final String classId;
	final TeacherFragment fragment;
	// taken while the fragment is attached: after the user leaves, getActivity() is null
	private final MemberActivity activity;
	
	TeacherDeleteTask(TeacherFragment f,String teacherIds,String classId) {
		this.fragment = f;
		this.teacherIds = teacherIds;
		this.classId = classId;
		this.activity = (MemberActivity) f.getActivity();
	}
	@Override
	public void run() {
		try {
			ApiResponse response = ApiService
					.getInstance().removeTeacherClass(teacherIds, classId);
			if (response.getStatus() == 1) {
				
				// Only a successful server reply touches the local list. Failures leave it
				// unchanged.
				fragment.handler.sendEmptyMessage(fragment.editWhat);
			} else {
				Message msg = new Message();
				msg.what = fragment.failWhat;
				msg.obj = response.getMsg();
				fragment.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = fragment.errorWhat;
			msg.obj = e;
			fragment.handler.sendMessage(msg);
		} finally {
			activity.hideProgress();
		}

	}
	
}
