/*
 * Changes the user's password. The right button's ModifyPwdListener is registered in onCreate.
 * checkInput validates the three fields, and changePassword runs ModifyPwdTask on a background
 * thread behind a progress dialog. onTaskSuccess simply closes the screen.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.R;

/**
 * @description 修改密码
 *
 */
public class ModifyPwdActivity extends BaseActivity {
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	
	final void changePassword(String oldPwd, String newPwd) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		// The network work runs off the UI thread; the outcome returns through the base class,
		// which calls onTaskSuccess when the task succeeds.
		new Thread(new ModifyPwdTask(this, oldPwd, newPwd)).start();
	}
	
	/**
	 * Checks in a fixed order and stops at the first failure, toasting and focusing that field.
	 * The order is: empty old, empty new, empty confirm, new equal to old, new length outside
	 * 6–12, confirm mismatch. All values are trimmed first. For example, a matching "abc12" pair
	 * still fails on length (5).
	 */
	final boolean checkInput() {
		boolean b = false;
		String oldPwd = oldPwdEdit.getText().toString().trim();
		if (StringUtils.isEmpty(oldPwd)) {
			ToastUtil.show(this, R.string.remind_input_old_pwd);
			oldPwdEdit.requestFocus();
		} else {
			String newPwd = newPwdEdit.getText().toString().trim();
			if (StringUtils.isEmpty(newPwd)) {
				ToastUtil.show(this, R.string.remind_input_new_pwd);
				newPwdEdit.requestFocus();
			} else {
				String confirmPwd = confirmPwdEdit.getText().toString().trim();
				if (StringUtils.isEmpty(confirmPwd)) {
					ToastUtil.show(this, R.string.remind_confirm_new_pwd);
					confirmPwdEdit.requestFocus();
				} else if (oldPwd.equals(newPwd)) {
					ToastUtil.show(this, R.string.remind_newPwd_like_oldPwd);
					newPwdEdit.requestFocus();
				} else if (newPwd.length() < 6 || newPwd.length() > 12) {
					ToastUtil.show(this, "密码长度有误:6-12位");
					newPwdEdit.requestFocus();
				} else if (!newPwd.equals(confirmPwd)) {
					ToastUtil.show(this, R.string.remind_newPwd_twice_not_the_same);
					confirmPwdEdit.requestFocus();
				} else {
					b = true;
				}
			}
		}
		return b;
	}
	
	@Override
	protected void onTaskSuccess() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_modify_pwd);
		this.setTitle(getString(R.string.modify_pwd));
		this.setRightText(getString(R.string.sure));
		this.setRightListener(new ModifyPwdListener(this));
		
		oldPwdEdit = (EditText) this.findViewById(R.id.et_old_pwd);
		newPwdEdit = (EditText) this.findViewById(R.id.et_new_pwd);
		confirmPwdEdit = (EditText) this.findViewById(R.id.et_confirm_pwd);
	}
}
