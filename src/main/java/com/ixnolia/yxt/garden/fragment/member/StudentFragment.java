/*
 * Shows the current class's students in a grid backed by the static list
 * AppState.SelectedStudentList. Loading and deleting show MemberActivity's progress, then run
 * StudentLoadTask or StudentDeleteTask on a new thread; the tasks report by what-code to
 * StudentHandler, which updates the list and adapter. Edit mode is kept as a flag on each entry,
 * not in the fragment.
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
import com.ixnolia.yxt.garden.adapter.StudentAdapter;

public class StudentFragment extends BaseFragment {

	private View rootView;

	GridView gridView;

	StudentAdapter adapter;

	public void enterEditMode() {
		if (adapter != null) {
			for (int i = 0; i < AppState.SelectedStudentList.size(); i++) {
				AppState.SelectedStudentList.get(i)
						.setEditing(true);
				AppState.SelectedStudentList.get(i).setChecked(false);
			}
			adapter.setMembers(AppState.SelectedStudentList);
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Codes shared with the student tasks and StudentHandler. failWhat carries a failed request's
	 * message, errorWhat the exception.
	 */
	final int successWhat = 256;
	/**
	 * editWhat reports a finished delete and successWhat a finished load; the four values must
	 * differ for the handler to tell them apart.
	 */
	final int editWhat = 257;
	final int failWhat = 258;
	final int errorWhat = 259;
	Handler handler;

	public StudentFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated and initialized only once, so a recreated view reuses the grid and does not
		// reload the list.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_student,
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
		// The first entry's flag stands for all of them, because both mode methods set every entry
		// alike; an empty list does nothing.
		if (adapter != null
				&& AppState.SelectedStudentList.size() > 0
				&& AppState.SelectedStudentList.get(0).isEditing()) {
			for (int i = 0; i < AppState.SelectedStudentList.size(); i++) {
				AppState.SelectedStudentList.get(i).setEditing(false);
				AppState.SelectedStudentList.get(i).setChecked(false);
			}
			adapter.setMembers(AppState.SelectedStudentList);
			adapter.notifyDataSetChanged();
		}
	}

	public void initViews(View view) {

		// A load later replaces the static list with a new one, which the handler passes to the
		// adapter again.
		AppState.SelectedStudentList.clear();
		gridView = (GridView) view.findViewById(R.id.gridView);
		adapter = new StudentAdapter(getActivity());
		adapter.setMembers(AppState.SelectedStudentList);
		gridView.setAdapter(adapter);

		handler = new StudentHandler(this);

		// No class in the session means no load; otherwise AppState.currentClassIndex picks the
		// class whose code is fetched.
		if (App.session.getClassList().size() > 0)
			loadStudents(App.session.getClassList()
					.get(AppState.currentClassIndex).getClassCode());

	}

	public void loadStudents(String classCode) {
		((MemberActivity) getActivity()).showProgress(
				getString(R.string.opt_going),
				20, false, false);
		new Thread(new StudentLoadTask(this, classCode)).start();

	}

	/**
	 * Checked entries are dropped locally only once the handler receives editWhat.
	 */
	public void deleteStudents(String studentIds) {
		((MemberActivity) getActivity()).showProgress(
				getString(R.string.opt_going),
				20, false, false);
		new Thread(new StudentDeleteTask(this, studentIds)).start();
	}
}
