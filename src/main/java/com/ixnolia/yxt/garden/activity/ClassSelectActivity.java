/*
 * Lists App.session's classes through a ClassSelectAdapter, with a ClassSelectBackListener as the
 * title bar callback. The back key sets result code 257 before the screen finishes.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.adapter.ClassSelectAdapter;

public class ClassSelectActivity extends BaseActivity {
	ListView classListView;

	ClassSelectAdapter classAdapter;

	@Override
	public void onBackPressed() {
		// 257 is 0x101, one above the 0x100 result code the other screens use.
		setResult(257);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_select);
		setTitleText("选择班级");
		setTitleBarCallback(new ClassSelectBackListener(this));

		classListView = (ListView) findViewById(R.id.listView);
		classAdapter = new ClassSelectAdapter(this);
		classListView.setAdapter(classAdapter);
		// The adapter receives the shared class list from App.session, so changes to that list
		// show up here.
		classAdapter.setClasses(App.session.getClassList());
		classAdapter.notifyDataSetChanged();
	}
}
