/*
 * Shows the phone a captcha was sent to, takes the typed code and runs background tasks chosen by
 * the "type" extra, while a 60-second countdown controls when a resend is allowed. From onCreate,
 * a Timer runs CaptchaCountdownTask once a second. handleMessage reacts on the UI thread to
 * messages identified by the MSG_ constants. onDestroy cancels the task and the timer.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.AccountUtils;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.manager.SessionManager;
import com.ixnolia.yxt.garden.util.StringResFormatter;

import java.util.Timer;
import java.util.TimerTask;

public class FillInCaptchaActivity extends BaseActivity {

	String phone = "";
	TextView phoneTextView;

	EditText captchaEditText;
	TextView resendCountDownView;
	Button submitButton;

	String type;
	/**
	 * These message codes are matched in handleMessage's switch, so each must stay distinct.
	 */
	final int MSG_CHECK_MODIFY_PHONE = 0x0100;
	final int MSG_RESET_COUNTDOWN = 0x0101;

	final int MSG_BIND_SUCCESS = 0x0102;
	final int MSG_GARDEN_CHECK_SUCCESS = 0x0103;

	// 验证码计时获取新验证码用
	final int MSG_COUNTDOWN_TICK = 0x0104;
	private final int COUNTDOWN_PERIOD = 1000;
	private final int COUNTDOWN_SECONDS = 60;
	/**
	 * Seconds left before a resend is allowed. MSG_RESET_COUNTDOWN sets it back to 60, and the
	 * countdown text displays it.
	 */
	int countDownRemaining = COUNTDOWN_SECONDS;
	Timer countDownTimer = new Timer();
	TimerTask countDownTask = new CaptchaCountdownTask(this);

	final void submitCaptcha(String phone, String captcha) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new FillInCaptchaSubmitTask(this, phone, captcha))
				.start();
	}

	final void submitGardenCheckCaptcha(String phone, String captcha) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new FillInCaptchaVerifyTask(this, phone, captcha)).start();
	}

	final void sendCaptcha(String phone) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new CaptchaRequestTask(this, phone)).start();
	}

	private void modifyPhone(final String phone) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new FillInCaptchaModifyPhoneTask(this, phone)).start();
	}

	final boolean checkCaptchaInput() {
		if (StringUtils.isEmpty(captchaEditText.getText().toString().trim())) {
			ToastUtil.show(this, R.string.fill_in_captcha);
			captchaEditText.requestFocus();
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_CHECK_MODIFY_PHONE:
			// The phone change is submitted here only in modify-phone mode. Other modes ignore this
			// message.
			if (type != null && type.equals(getString(R.string.modify_phone))) {
				modifyPhone(phone);
			} 
			break;
		case MSG_RESET_COUNTDOWN:
			countDownRemaining = COUNTDOWN_SECONDS;
			break;
		case MSG_GARDEN_CHECK_SUCCESS:
			setResult(LoginActivity.captchaRequestCode);
			finish();
			break;
		case MSG_BIND_SUCCESS:
			// Long.parseLong throws NumberFormatException when phone is empty or not all digits.
			// The saved session then pairs the new number, as user id, with the existing password,
			// and 256 is returned to the caller.
			App.session.setUserId(Long.parseLong(phone));
			App.session.setPhoneNum(App.session.getUserId());
			SessionManager.getInstance().saveSession(
					App.session.getUserId(),
					App.session.getPassword());
			setResult(256);
			finish();
			break;
		case MSG_COUNTDOWN_TICK:
			// obj must be an Integer. While it is zero or more, the text shows countDownRemaining
			// and resend clicks are disabled; once it is negative, the resend label returns and
			// clicks go to resendClickListener.
			int remaining = (Integer) msg.obj;
			if (remaining >= 0) {
				resendCountDownView.setText(StringResFormatter.format(
						R.string.remind_sms_had_send_count_down,
						countDownRemaining));
				resendCountDownView.setOnClickListener(null);
			} else {
				resendCountDownView.setText(getString(R.string.resend_captcha));
				resendCountDownView.setOnClickListener(resendClickListener);
			}
			break;
		default:
			break;
		}
	}

	View.OnClickListener resendClickListener = new CaptchaResendClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_in_captcha);

		setTitle(getString(R.string.fill_in_captcha));

		((TextView) findViewById(R.id.tv_remind_sms_had_send))
				.setText(StringResFormatter
						.format(R.string.remind_sms_had_send_to_this_phone));
		phoneTextView = (TextView) findViewById(R.id.tv_phone);
		captchaEditText = (EditText) findViewById(R.id.et_captcha);
		resendCountDownView = (TextView) findViewById(R.id.tv_captcha_resent_countDown);
		submitButton = (Button) findViewById(R.id.btn_submit);

		Bundle extras = getIntent().getExtras();
		// The phone source depends on the mode. Modify-phone and "subsGardenCheck" read the
		// "phone" extra, register reads AccountUtils.userInfo, and any other type, or none, leaves
		// phone empty.
		if (extras != null && extras.containsKey("type")) {
			type = extras.getString("type");

			if (type.equals(getString(R.string.modify_phone))) {
				if (extras.containsKey("phone"))
					phone = extras.getString("phone");

				submitButton
						.setText(getString(R.string.ensure_modify_phone));
			} else if (type.equals(getString(R.string.register))) {
				// In register mode the phone comes from AccountUtils.userInfo, not from the
				// extras.
				phone = AccountUtils.userInfo.getPhoneNum() + "";
			} else if (type.equals("subsGardenCheck") && extras.containsKey("phone")) {
				phone = extras.getString("phone");
			}

		}
		// Shows the prefix followed by the phone, or the prefix alone when no mode supplied a
		// number.
		phoneTextView.setText(String.format("%s%s",
				getString(R.string.cellphone_prefix), phone));
		submitButton.setOnClickListener(new CaptchaSubmitClickListener(this));

		// 验证码重发计时开始
		countDownTimer.schedule(countDownTask, 0, COUNTDOWN_PERIOD);
	}

	@Override
	protected void onDestroy() {
		// 停止验证码重发计时任务
		countDownTask.cancel();
		// Cancelling the timer ends its thread, so no countdown runs after the screen is
		// destroyed.
		countDownTimer.cancel();
		super.onDestroy();
	}

}
