/*
 * Last registration step: the user enters a kindergarten code, validateCode checks its length, and
 * submitRegistration sends every registration field on a background thread. When the task
 * succeeds, the phone and password held in AccountUtils.userInfo are saved as the session,
 * auto-login is turned off, and LoginActivity starts in a fresh task.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.AccountUtils;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.manager.SessionManager;

public class InputKinderCodeActivity extends BaseActivity {

	TextView kinderNameText;
	EditText codeEdit;

	final void submitRegistration(String phoneNum, String userName,
			String password, String kinderName, String provinceId, String cityId,
			String areaId, String streetId, String kinderCode) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new InputKinderCodeSubmitTask(this, phoneNum, userName,
				password, kinderName, provinceId, cityId, areaId, streetId,
				kinderCode)).start();
	}

	/**
	 * 3 to 6 characters inclusive pass: "abc" passes, while "ab" and "abcdefg" fail; empty input
	 * gets its own toast.
	 */
	final boolean validateCode() {
		boolean r = false;

		String code = codeEdit.getText().toString();
		if (StringUtils.isEmpty(code)) {
			ToastUtil.show(this, "请输入园所号");
			codeEdit.requestFocus();
		} else if (code.length() < 3 || code.length() > 6) {
			ToastUtil.show(this, "园所号长度有误:3-6位");
			codeEdit.requestFocus();
		} else {
			r = true;
		}

		return r;
	}

	@Override
	protected void onTaskSuccess() {
		// userInfo must have been set by the earlier registration screens, or this line throws
		// NullPointerException.
		SessionManager.getInstance().saveSession(AccountUtils.userInfo.getPhoneNum(),
				AccountUtils.userInfo.getPassword());
		SessionManager.getInstance().setAutoLogin(false);
		Intent i = new Intent(this, LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK removes the registration screens from the back stack,
		// so Back from login cannot return to them.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_input_kindercode);
		setTitleText("设置园所号");
		setRightText(getString(R.string.finish));
		setRightListener(new InputKinderCodeSubmitListener(this));

		kinderNameText = (TextView) findViewById(R.id.tv_kinderName);
		codeEdit = (EditText) findViewById(R.id.et_kinderCode);
		// The name shown comes from the shared userInfo that the earlier step filled, not from
		// this screen's input.
		kinderNameText.setText(AccountUtils.userInfo.getKinderName());
	}
}
