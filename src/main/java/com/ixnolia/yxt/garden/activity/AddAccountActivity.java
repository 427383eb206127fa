/*
 * Collects a nickname and phone number for a new sub-account, checks them, and submits them on a
 * worker thread. When the success message arrives, it builds a UserInfo from the returned uid and
 * the same field texts. It returns that UserInfo to the caller under subsAccount with result code
 * 0x100, then closes.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.comprj.base.BaseActivity;
import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.UserInfo;

public class AddAccountActivity extends BaseActivity {

	EditText nameEdit, phoneEdit;

	final void submitAccount(String phone, String name) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new AddAccountTask(this, phone, name)).start();
	}

	/**
	 * Returns false at the first failed check, after a toast and after focusing the field at
	 * fault. The nickname is trimmed first and must be 2 to 15 characters long: a 1-character name
	 * fails and a 15-character name passes.
	 */
	final boolean validateInput() {
		String user_nickname = nameEdit.getText().toString().trim();
		if (StringUtils.isEmpty(user_nickname)) {
			ToastUtil.show(this, "请输入昵称");
			nameEdit.requestFocus();
			return false;
		}

		if ((user_nickname.length() < 2) || (user_nickname.length() > 15)) {
			ToastUtil.show(this, "昵称长度有误:2-15位");
			nameEdit.requestFocus();
			return false;
		}

		String user_phone = phoneEdit.getText().toString().trim();
		if (StringUtils.isEmpty(user_phone)) {
			ToastUtil.show(this, R.string.remind_input_phone);
			phoneEdit.requestFocus();
			return false;
		}
		if (!StringUtils.isPhoneNumber(user_phone)) {
			ToastUtil.show(this, R.string.remind_make_sure_phone);
			phoneEdit.requestFocus();
			return false;
		}

		return true;
	}

	@Override
	protected void handleMessage(Message msg) {
		// The success code is the hashCode of LOADING_SUCCESE, the same code BabyGalleryActivity
		// checks.
		if (msg.what == "LOADING_SUCCESE".hashCode()) {
			Toast.makeText(this, "副园长账号添加成功", Toast.LENGTH_SHORT).show();
			UserInfo user = new UserInfo();
			if (msg.obj != null) {
				try {
					// If obj is not a Long, the cast throws and is caught, so the uid stays unset
					// while the rest of the result is still returned.
					user.setUid("" + (Long) msg.obj);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Nickname and phone are read from the fields again and trimmed the same way
			// validateInput trims them.
			user.setNickname(nameEdit.getText().toString().trim());
			user.setMobile(phoneEdit.getText().toString().trim());

			Intent data = new Intent();
			data.putExtra("subsAccount", user);
			setResult(0x100, data);
			finish();

		}
		super.handleMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_account);
		setTitleText("添加子账号");
		setRightText(getString(R.string.sure));
		setRightListener(new AddAccountSubmitListener(this));
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_tel);
	}

}
