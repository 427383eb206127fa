/*
 * Takes a class name and a class code, with the code field prefilled from App.session's kinder
 * code, and creates the class on a worker thread through CreateClassTask. On success the screen
 * closes and a user-info refresh broadcast is sent so other screens reload.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.comprj.base.BaseActivity;
import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.manager.BroadcastSender;

public class CreatClassActiity extends BaseActivity {
	EditText classNameEdit;
	EditText classCodeEdit;

	String createdClassCode = "";

	final void createClass(String kinderCode, String className, String classCode) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new CreateClassTask(this, kinderCode, className, classCode)).start();
	}

	/**
	 * Unlike the nickname check in AddAccountActivity, this input is not trimmed, so spaces count
	 * toward the length. The name must be 2 to 15 characters and the code 3 to 12: a 2-character
	 * code fails, and a 12-character code passes.
	 */
	final boolean validateInput() {
		String className = classNameEdit.getText().toString();
		if (StringUtils.isEmpty(className)) {
			ToastUtil.show(this, "请输入班级名称");
			classNameEdit.requestFocus();
			return false;
		}

		if ((className.length() < 2) || (className.length() > 15)) {
			ToastUtil.show(this, "名称长度有误:2-15位");
			classNameEdit.requestFocus();
			return false;
		}

		String classCode = classCodeEdit.getText().toString();
		if (StringUtils.isEmpty(classCode)) {
			ToastUtil.show(this, "请输入班级号");
			classCodeEdit.requestFocus();
			return false;
		}

		if ((classCode.length() < 3) || (classCode.length() > 12)) {
			ToastUtil.show(this, "班级号长度有误:3-12位");
			classCodeEdit.requestFocus();
			return false;
		}

		return true;
	}

	@Override
	protected void onTaskSuccess() {
		// finish only schedules the close, so the broadcast and the super call after it still run.
		finish();
		BroadcastSender.getInstance().sendUserInfoRefresh();
		super.onTaskSuccess();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creat_class);
		setTitleText("创建班级");

		classNameEdit = (EditText) findViewById(R.id.et_className);
		classCodeEdit = (EditText) findViewById(R.id.et_classCode);

		// The prefilled code goes through the same 3 to 12 character check as typed input.
		classCodeEdit.setText(App.session.getKinderCode());

		findViewById(R.id.btn_submit).setOnClickListener(new CreateClassClickListener(this));
	}
}
