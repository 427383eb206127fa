package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.R;

/**
 * 描述：修改手机号
 *
 */
public class ModifyPhoneActivity extends BaseActivity {
	EditText phoneEdit;
	
	/**
	 * Runs ModifyPhoneCheckTask on a background thread while a non-cancelable loading dialog shows.
	 */
	final void requestCaptcha(String phone) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new ModifyPhoneCheckTask(this, phone)).start();
	}
	
	/**
	 * True only for a non-empty trimmed number that passes StringUtils.isPhoneNumber. Otherwise it shows
	 * the matching hint and focuses the field.
	 */
	final boolean checkPhone() {
		boolean b = false;
		String phone = phoneEdit.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			ToastUtil.show(this,R.string.remind_input_phone);
			phoneEdit.requestFocus();
		} else if (!StringUtils.isPhoneNumber(phone)) {
			ToastUtil.show(this,R.string.remind_make_sure_phone);
			phoneEdit.requestFocus();
		} else {
			b = true;
		}
		return b;
	}
	
	@Override
	protected void onTaskSuccess() {
		Intent intent = new Intent(ModifyPhoneActivity.this,FillInCaptchaActivity.class);
		Bundle bundle = new Bundle();
		// The captcha screen receives the modify-phone string as its type and the trimmed number.
		bundle.putString("type", getString(R.string.modify_phone));
		bundle.putString("phone", phoneEdit.getText().toString().trim());
		intent.putExtras(bundle);
		startActivityForResult(intent, 0x100);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The captcha screen returns 0x100 when the change is done. This screen then closes as
		// well.
		if (resultCode == 0x100)
			this.finish();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_modify_phone);
		this.setTitle(getString(R.string.modify_phone));
		
		phoneEdit = (EditText) this.findViewById(R.id.et_phone);
		this.findViewById(R.id.btn_get_captcha).setOnClickListener(new ModifyPhoneClickListener(this));
	}
}
