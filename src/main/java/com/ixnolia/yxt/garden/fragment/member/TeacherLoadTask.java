package com.ixnolia.yxt.garden.fragment.member;

import android.os.Message;

import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.activity.MemberActivity;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Fetches the teachers of the class with code classCode on a worker thread
 * and reports to fragment.handler. The
 * host must be a MemberActivity.
 */
class TeacherLoadTask implements Runnable {
			final TeacherFragment fragment;
	       private final String classCode;
			// taken while the fragment is attached: after the user leaves, getActivity() is null
			private final MemberActivity activity;
			TeacherLoadTask(TeacherFragment f, String classCode) {
				this.fragment = f;
				this.classCode = classCode;
				this.activity = (MemberActivity) f.getActivity();
			}

			@Override
			public void run() {
				try {
					ApiResponse response = ApiService
							.getInstance().listTeachersByClassCode(classCode);
					if (response.getStatus() == 1) {
						// The shared list is replaced before successWhat is posted, so the handler
						// shows the new list.
						AppState.SelectedTeacherList = ResponseParser
								.getInstance().parseTeachers(response);
						
						fragment.handler.sendEmptyMessage(fragment.successWhat);
					} else {
						Message msg = new Message();
						msg.what = fragment.failWhat;
						msg.obj = response.getMsg();
						fragment.handler.sendMessage(msg);
					}
				} catch (Exception e) {
					Message msg = new Message();
					// The exception object itself is the payload, not its message.
					msg.what = fragment.errorWhat;
					msg.obj = e;
					fragment.handler.sendMessage(msg);
				} finally {
					activity.hideProgress();
				}
			}
		}
