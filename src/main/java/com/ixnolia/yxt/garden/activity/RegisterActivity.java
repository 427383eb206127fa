/*
 * Handles the second step of sign-up: a countdown on the resend control, a captcha re-request, and
 * input checks before the captcha is verified. A Timer started in onCreate runs CountdownTask
 * every second. handleMessage shows msg.obj of what 257 as the remaining seconds, or restores the
 * resend text and listener once that value is negative. Message 256 resets countdown to 60. Server
 * calls run on new threads. A passed check ends in onTaskSuccess, which stores the password and
 * opens InputKinderCodeActivity. The timer is cancelled in onDestroy.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.comprj.base.BaseActivity;
import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.AccountUtils;
import com.ixnolia.yxt.garden.R;

import java.util.Timer;

/**
 * 注册第二步：填写验证码并设置密码。验证码已由上一页发出。
 */
public class RegisterActivity extends BaseActivity {

    EditText captchaInput, pwdEdit, confirmPwdEdit;
    TextView resendButton;

    /**
     * Seconds left before resending is offered; set back to 60 when a new captcha has been sent.
     */
    int countdown = 60;
    /**
     * One timer for the screen's whole life; once cancelled in onDestroy it cannot be scheduled
     * again.
     */
    Timer countdownTimer = new Timer();
    /**
     * Kept as a field so the same listener can be reattached each time the countdown runs out.
     */
    View.OnClickListener sendCodeListener = new SendCodeClickListener(this);

    // 重新发送验证码
    void requestCaptcha(String phone) {
        showProgress(getString(R.string.opt_going), 20, false, false);
        new Thread(new RegisterPhoneCheckTask(this, phone)).start();
    }

    // 校验验证码
    void checkCaptcha(String account, String captcha) {
        showProgress(getString(R.string.opt_going), 20, false, false);
        new Thread(new RegisterCaptchaCheckTask(this, account, captcha)).start();
    }

    /**
     * Checks this screen's three fields with the shared static rule below.
     */
    boolean validateInput() {
        return validateInput(this, captchaInput, pwdEdit, confirmPwdEdit);
    }

    // 验证码不空、密码 6 到 12 位且两次相同，否则提示并聚焦该栏；忘记密码页同用
    static boolean validateInput(Context context, EditText captchaInput, EditText pwdEdit, EditText confirmPwdEdit) {
        // The password fields are compared after trim, so outer spaces are ignored; for example
        // "abc123 " counts as six characters and passes.
        String pwd = pwdEdit.getText().toString().trim();
        // Checking stops at the first failing field, so only one toast shows and only that field
        // gets focus.
        if (StringUtils.isEmpty(captchaInput.getText().toString().trim())) {
            ToastUtil.show(context, R.string.fill_in_captcha);
            captchaInput.requestFocus();
        } else if (pwd.length() < 6 || pwd.length() > 12) {
            ToastUtil.show(context, R.string.account_pwd_length);
            pwdEdit.requestFocus();
        } else if (!pwd.equals(confirmPwdEdit.getText().toString().trim())) {
            ToastUtil.show(context, R.string.account_pwd_not_same);
            confirmPwdEdit.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == 256) {
            countdown = 60;
        } else if (msg.what == 257) {
            // Zero still shows the countdown; only a negative value re-enables resending, and
            // while counting the listener is removed so taps do nothing.
            if ((Integer) msg.obj >= 0) {
                resendButton.setText(getString(R.string.remind_sms_had_send_count_down, msg.obj));
                resendButton.setOnClickListener(null);
            } else {
                resendButton.setText(getString(R.string.resend_captcha));
                resendButton.setOnClickListener(sendCodeListener);
            }
        }
        // Every message, whether handled above or not, is passed on to the base class as well.
        super.handleMessage(msg);
    }

    @Override
    protected void onTaskSuccess() {
        // The trimmed password is stored on the shared AccountUtils.userInfo before the next step
        // opens.
        AccountUtils.userInfo.setPassword(pwdEdit.getText().toString().trim());
        startActivity(new Intent(this, InputKinderCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitleText(getString(R.string.account_register_title));

        captchaInput = (EditText) findViewById(R.id.et_captcha);
        pwdEdit = (EditText) findViewById(R.id.et_password);
        confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);
        resendButton = (TextView) findViewById(R.id.tv_captcha_resent_countDown);
        findViewById(R.id.btn_submit).setOnClickListener(new RegisterSubmitClickListener(this));

        // The first run is immediate (delay 0), and it then repeats every 1000 ms.
        countdownTimer.schedule(new CountdownTask(this), 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer thread from ticking after the screen is gone.
        countdownTimer.cancel();
        super.onDestroy();
    }
}
