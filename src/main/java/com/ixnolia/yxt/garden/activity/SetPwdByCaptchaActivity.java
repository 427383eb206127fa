/*
 * Handles the second step of password recovery. The phone arrives in the start intent, the captcha
 * and new password are checked with RegisterActivity's shared rule, and SetPwdTask sends them on a
 * worker thread. On success the user is taken back to the login screen.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.comprj.base.BaseActivity;
import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.R;

/**
 * 忘记密码第二步：填写验证码并设置新密码。
 */
public class SetPwdByCaptchaActivity extends BaseActivity {

    /**
     * Read from the "phone" extra through getExtras(), so the starting intent must carry extras.
     */
    String phone;
    EditText captchaInput, passwordInput, confirmPwdEdit;

    /**
     * The arguments go to SetPwdTask in the order phone, password, captcha.
     */
    void resetPassword(String phone, String password, String captcha) {
        showProgress(getString(R.string.opt_going), 20, false, false);
        new Thread(new SetPwdTask(this, phone, password, captcha)).start();
    }

    boolean validateInput() {
        return RegisterActivity.validateInput(this, captchaInput, passwordInput, confirmPwdEdit);
    }

    @Override
    protected void onTaskSuccess() {
        ToastUtil.show(this, R.string.account_pwd_reset);
        // 回到登录页，忘记密码页一并关闭
        startActivity(new Intent(this, LoginActivity.class).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // finish is still needed, because CLEAR_TOP removes only the activities above
        // LoginActivity when one is already in the task; if none is, a new one opens and this
        // screen would otherwise stay.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd_by_captcha);
        setTitle(getString(R.string.forget_pwd));

        phone = getIntent().getExtras().getString("phone");
        captchaInput = (EditText) findViewById(R.id.et_captcha);
        passwordInput = (EditText) findViewById(R.id.et_password);
        confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.btn_submit).setOnClickListener(new SubmitPwdClickListener(this));
    }
}
