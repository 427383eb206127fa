/*
 * Shows the current class's teachers in a grid backed by the static list
 * AppState.SelectedTeacherList. Loading and deleting show MemberActivity's progress and then start
 * TeacherLoadTask or TeacherDeleteTask on a fresh thread; results come back by what-code to
 * TeacherHandler, which changes the list and refreshes the adapter. Each entry carries its own
 * editing and checked flags.
 */
package com.ixnolia.yxt.garden.fragment.member;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.comprj.base.BaseFragment;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.MemberActivity;
import com.ixnolia.yxt.garden.adapter.MemberAdapter;

public class TeacherFragment extends BaseFragment {

	private View rootView;
	GridView gridView;
	MemberAdapter adapter;

	public void enterEditMode() {
		if (adapter != null) {
			for (int i = 0; i < AppState.SelectedTeacherList.size(); i++) {
				AppState.SelectedTeacherList.get(i).setEditing(
						true);
				AppState.SelectedTeacherList.get(i).setChecked(false);
			}
			adapter.setMembers(AppState.SelectedTeacherList);
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Codes shared with the teacher tasks and TeacherHandler. failWhat carries a failed request's
	 * message, errorWhat the exception.
	 */
	final int successWhat = 256;
	/**
	 * editWhat marks a finished delete and successWhat a finished load; all four codes must stay
	 * distinct for the handler's checks.
	 */
	final int editWhat = 257;
	final int failWhat = 258;
	final int errorWhat = 259;
	Handler handler;

	public TeacherFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is built and loaded once; later calls return the same grid without fetching
		// again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_teacher,
					null);
			initViews(rootView);
		}
		// 因为共用一个Fragment视图，所以当前这个视图已经存在，那么应该从父控件中移除
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void leaveEditMode() {
		// Checking only entry 0 works because enter and leave set every entry the same way; an
		// empty list skips the reset.
		if (adapter != null
				&& AppState.SelectedTeacherList.size() > 0
				&& AppState.SelectedTeacherList.get(0).isEditing()) {
			for (int i = 0; i < AppState.SelectedTeacherList.size(); i++) {
				AppState.SelectedTeacherList.get(i).setEditing(false);
				AppState.SelectedTeacherList.get(i).setChecked(false);
			}
			adapter.setMembers(AppState.SelectedTeacherList);
			adapter.notifyDataSetChanged();
		}
	}

	public void initViews(View view) {

		// The adapter starts on an emptied list; a finished load swaps in a new list object, which
		// the handler hands to the adapter again.
		AppState.SelectedTeacherList.clear();
		gridView = (GridView) view.findViewById(R.id.gridView);
		adapter = new MemberAdapter(getActivity());
		adapter.setMembers(AppState.SelectedTeacherList);
		gridView.setAdapter(adapter);

		handler = new TeacherHandler(this);
		// With an empty class list nothing loads; otherwise the class at
		// AppState.currentClassIndex is fetched.
		if (App.session.getClassList().size() > 0)
			loadTeachers(App.session.getClassList()
					.get(AppState.currentClassIndex).getClassCode());

	}

	public void loadTeachers(String classCode) {
		((MemberActivity) getActivity()).showProgress(
				getString(R.string.opt_going),
				20, false, false);
		new Thread(new TeacherLoadTask(this, classCode)).start();

	}
	
	/**
	 * teacherIds and classId go to the server as given; local removal of checked entries waits for
	 * editWhat.
	 */
	public void deleteTeacher(String teacherIds,String classId){
		((MemberActivity) getActivity()).showProgress(
				getString(R.string.opt_going),
				20, false, false);
		new Thread(new TeacherDeleteTask(this, teacherIds, classId)).start();

	}
}
