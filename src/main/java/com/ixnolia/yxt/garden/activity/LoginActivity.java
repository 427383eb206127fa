/*
 * Logs in with phone and password on a background thread and then routes the user. onCreate fills
 * the fields from the saved session and may start a login at once. After a successful login, an
 * inactive session runs a garden status check. An active session has its expiry time moved to now
 * if it has passed, and MainActivity opens. A message with what 0x1002 opens
 * FillInCaptchaActivity, and a matching result from that screen also opens MainActivity. finish is
 * overridden to call exitActivity.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.manager.SessionManager;
import com.ixnolia.yxt.garden.model.UserProfile;

public class LoginActivity extends BaseActivity {

	EditText phoneEdit, passwordEdit;
	/**
	 * Serves as both the request code and the expected result code, so the captcha screen must
	 * return 0x1001 for login to go on.
	 */
	static final int captchaRequestCode = 0x1001;
	/**
	 * handleMessage compares msg.what with this value; nothing in this class sends it.
	 */
	final int captchaMessage = 0x1002;

	// 登录操作
	final void login(String phoneNum, String password) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new LoginTask(this, phoneNum, password)).start();
	}

	// 校验园所的状态
	private void checkGardenStatus(String phoneNum) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new LoginPhoneCheckTask(this, phoneNum)).start();
	}

	// 校验输入信息
	final boolean validateInput() {
		boolean r = false;

		// Phone and password are trimmed, so surrounding spaces are ignored; the password is
		// checked only for being non-empty.
		String phone = phoneEdit.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			ToastUtil.show(this, R.string.remind_input_phone);
			phoneEdit.requestFocus();
		} else if (!StringUtils.isPhoneNumber(phone)) {
			ToastUtil.show(this, R.string.remind_make_sure_phone);
			phoneEdit.requestFocus();
		} else {
			String password = passwordEdit.getText().toString().trim();
			if (StringUtils.isEmpty(password)) {
				ToastUtil.show(this, R.string.remind_input_password);
				passwordEdit.requestFocus();
			} else {
				r = true;
			}
		}
		return r;
	}

	// 回填保存过的账号信息
	private void fillSavedAccount() {
		// When isRememberPassword is false and a password is saved, the saved values fill the
		// fields and login starts at once. When it is true, the fields are only filled, and a
		// phone of 0 is left out.
		if (!SessionManager.getInstance().isRememberPassword()) {
			UserProfile userInfo = SessionManager.getInstance().getUserInfo();
			if (userInfo.getPassword() != null) {
				// Appending "" turns the stored number into its decimal text, so a stored 0
				// becomes "0".
				String sPhone = userInfo.getPhoneNum() + "";
				String sPassword = userInfo.getPassword();

				phoneEdit.setText(sPhone);
				passwordEdit.setText(sPassword);
				login(sPhone, sPassword);
			}
		} else {
			try {
				UserProfile userInfo = SessionManager.getInstance().getUserInfo();
				if (userInfo.getPassword() != null) {
					String sPhone = userInfo.getPhoneNum() + "";
					if (!"0".equals(sPhone))
						phoneEdit.setText(sPhone);
					String sPassword = userInfo.getPassword();
					passwordEdit.setText(sPassword);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	protected void onTaskSuccess() {
		// 类型为7 并且未换绑，触发校验行为
		if (!App.session.isActive()) {
			checkGardenStatus(phoneEdit.getText().toString().trim());
		} else {
			// 同步时间
			if (SessionManager.getInstance().getExpireTime() < System
					.currentTimeMillis()) {
				SessionManager.getInstance().setExpireTime(
						System.currentTimeMillis());
			}
			SessionManager.getInstance().setAutoLogin(false);
			// 转向首页
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	/**
	 * 处理异步登录不同状态
	 */
	@Override
	protected void handleMessage(Message msg) {
		// The captcha screen gets type "subsGardenCheck" and the trimmed phone. It is started for
		// a result so that onActivityResult can continue the login.
		if (msg.what == captchaMessage) {// 产生消息再转向验证码页面
			Intent it = new Intent(this, FillInCaptchaActivity.class);
			Bundle b = new Bundle();
			b.putString("type", "subsGardenCheck");
			b.putString("phone", phoneEdit.getText().toString().trim());
			it.putExtras(b);
			this.startActivityForResult(it, captchaRequestCode);
		}
		super.handleMessage(msg);
	}

	@Override
	public void finish() {
		// super.finish is not called here, so every finish in this class, including the ones after
		// MainActivity opens, goes through exitActivity.
		exitActivity();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request code and the result code must equal 0x1001; any other result, cancel
		// included, leaves the user on the login screen.
		if (requestCode == captchaRequestCode
				&& resultCode == captchaRequestCode) {
			SessionManager.getInstance().setAutoLogin(false);
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);
		phoneEdit = (EditText) findViewById(R.id.et_cellphone);
		passwordEdit = (EditText) findViewById(R.id.et_password);

		findViewById(R.id.btn_login).setOnClickListener(
				new LoginClickListener(this));
		findViewById(R.id.tv_forgetPwd).setOnClickListener(
				new LoginForgetPwdClickListener(this));
		findViewById(R.id.btn_register).setOnClickListener(
				new LoginRegisterClickListener(this));

		// Runs after the fields are looked up, because it writes into them and may call login
		// right away.
		fillSavedAccount();
	}
}
