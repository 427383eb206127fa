/*
 * Asks for a phone number, validates it and runs a background phone check. On success it opens
 * SetPwdByCaptchaActivity with the trimmed number. A "phone" extra from the caller pre-fills the
 * field.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.R;

public class ForgetPwdActivity extends BaseActivity {

	EditText phoneEditText;

	/**
	 * Runs the phone check on a background thread. onTaskSuccess opens the captcha-based
	 * password screen.
	 */
	final void requestCaptcha(String input) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new ForgetPwdPhoneCheckTask(this, input)).start();
	}

	/**
	 * Empty input is rejected before the format check, and each failure shows its own toast and
	 * returns focus to the field.
	 */
	final boolean checkPhoneInput() {
		String phone = phoneEditText.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			ToastUtil.show(this, R.string.remind_input_phone);
			phoneEditText.requestFocus();
			return false;
		} else if (!StringUtils.isPhoneNumber(phone)) {
			ToastUtil.show(this, R.string.remind_make_sure_phone);
			phoneEditText.requestFocus();
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onTaskSuccess() {
		Intent intent = new Intent(this, SetPwdByCaptchaActivity.class);
		Bundle bundle = new Bundle();
		// The trimmed value that checkPhoneInput validated is passed on.
		bundle.putString("phone", phoneEditText.getText().toString().trim());
		intent.putExtras(bundle);
		startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);

		setTitle(getString(R.string.forget_pwd));

		phoneEditText = (EditText) findViewById(R.id.et_phone);

		Bundle extras = getIntent().getExtras();
		// Pre-fills the number passed by the caller, so the user can submit it unchanged.
		if (extras != null && extras.containsKey("phone")) {
			phoneEditText.setText(extras.getString("phone"));
		}

		findViewById(R.id.btn_get_captcha).setOnClickListener(
				new ForgetPwdSubmitListener(this));
	}
}
