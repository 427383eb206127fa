/*
 * Edits the kindergarten name and code. Text is prefilled from App.session, and EditToggleListener
 * on the right button drives editing and saving. checkKinderInfo validates, updateKinderInfo runs
 * UpdateMyKinderTask on a background thread, and onTaskSuccess restores the button text and
 * disables both fields.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;

/**
 * Shows App.session's name and code. The right button toggles editing, and a successful save locks
 * the fields again.
 */
public class MyKinderActivity extends BaseActivity {
	EditText kinderNameEdit;
	EditText kinderCodeEdit;
	/**
	 * Holds the right-button label so toggling code can read and change it; onTaskSuccess puts it
	 * back to "编辑".
	 */
	String editButtonText = "编辑";
	
	final void updateKinderInfo(String kinderName, String kinderCode) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new UpdateMyKinderTask(this, kinderName, kinderCode)).start();
	}
	
	/**
	 * Unlike other screens, these values are not trimmed, so spaces count toward length. The name
	 * must be 2–15 characters and the code 3–6; a code "12" is rejected with the length hint.
	 */
	final boolean checkKinderInfo() {
		boolean b = false;
		String kinderName = kinderNameEdit.getText().toString();
		if (StringUtils.isEmpty(kinderName)) {
			ToastUtil.show(this, "请输入幼儿园名称");
			kinderNameEdit.requestFocus();
		} else if (kinderName.length() < 2 || kinderName.length() > 15) {
			ToastUtil.show(this, "名称长度有误:2-15位");
			kinderNameEdit.requestFocus();
		} else {
			String kinderCode = kinderCodeEdit.getText().toString();
			if (StringUtils.isEmpty(kinderCode)) {
				ToastUtil.show(this, "请输入园所号");
				kinderCodeEdit.requestFocus();
			} else if (kinderCode.length() < 3 || kinderCode.length() > 6) {
				ToastUtil.show(this, "园所号长度有误:3-6位");
				kinderCodeEdit.requestFocus();
			} else {
				b = true;
			}
		}
		return b;
	}
	
	@Override
	protected void onTaskSuccess() {
		editButtonText = "编辑";
		setRightText(editButtonText);
		
		// Locks both fields again so the screen returns to read-only until the next toggle.
		kinderNameEdit.setEnabled(false);
		kinderCodeEdit.setEnabled(false);
		ToastUtil.show(this, "编辑成功");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_kinder);
		setTitle("我的幼儿园");
		setRightText(editButtonText);
		setRightListener(new EditToggleListener(this));
		
		kinderNameEdit = (EditText)findViewById(R.id.et_kinderName);
		kinderCodeEdit = (EditText)findViewById(R.id.et_kinderCode);
		
		kinderNameEdit.setText(App.session.getKinderName());
		kinderCodeEdit.setText(App.session.getKinderCode());
	}
}
