/*
 * First step of registering a kindergarten: it collects a kindergarten name, a person's name, a
 * phone number and an address chosen on the address picker screen. validateInput checks these
 * fields, and requestCaptcha runs a phone check task on a background thread. onCreate resets the
 * shared AccountUtils.userInfo. The picked address comes back through onActivityResult with result
 * code 256. When the task succeeds, the field values are copied into userInfo and RegisterActivity
 * starts. Clicks are handled by separate listener classes that are given this activity.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.AccountUtils;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.UserProfile;

public class InputGardenDataActivity extends BaseActivity {

	RelativeLayout provinceLayout;
	EditText kinderNameEdit,nameEdit, phoneEdit;
	CheckBox agreementCheck;

	TextView provinceText;

	final void requestCaptcha(String phone) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new InputGardenDataPhoneCheckTask(this, phone)).start();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows one toast and, for
	 * text fields, focuses that field; the result is true only when every check passes. A province
	 * text equal to the literal "省市" counts as no selection.
	 */
	final boolean validateInput() {
		boolean r = false;

		if (!agreementCheck.isChecked()) {
			ToastUtil.show(this, "请先接受《服务条款和隐私政策》");
		} else if (provinceText.getText().toString().equals("省市")) {
			ToastUtil.show(this, "请选择省市");
		} else {
			String kinderName = kinderNameEdit.getText().toString();
			if (StringUtils.isEmpty(kinderName)) {
				ToastUtil.show(this, "请输入幼儿园名称");
				kinderNameEdit.requestFocus();
			} else if (kinderName.length() < 2 || kinderName.length() > 15) {
				ToastUtil.show(this, "名称长度有误:2-15位");
				kinderNameEdit.requestFocus();
			} else {
				String name = nameEdit.getText().toString();
				if (StringUtils.isEmpty(name)) {
					ToastUtil.show(this, "请输入园长姓名");
					nameEdit.requestFocus();
				} else if (name.length() < 2 || name.length() > 15) {
					ToastUtil.show(this, "名称长度有误:2-15位");
					nameEdit.requestFocus();
				} else {
					// The phone is not trimmed, so any spaces reach isPhoneNumber as typed.
					String phone = phoneEdit.getText().toString();
					if (StringUtils.isEmpty(phone)) {
						ToastUtil.show(this, R.string.remind_input_phone);
						phoneEdit.requestFocus();
					} else if (!StringUtils.isPhoneNumber(phone)) {
						ToastUtil.show(this,
								R.string.remind_make_sure_phone);
						phoneEdit.requestFocus();
					} else {
						r = true;
					}
				}
			}

		}

		return r;
	}

	@Override
	protected void onTaskSuccess() {
		// Values are read from the fields again at this point, so edits made while the task ran
		// are the ones stored.
		AccountUtils.userInfo.setKinderName(kinderNameEdit.getText().toString());
		AccountUtils.userInfo.setUserName(nameEdit.getText().toString());
		// Long.parseLong throws NumberFormatException for text that is not a plain decimal number
		// within long range.
		AccountUtils.userInfo.setPhoneNum(Long.parseLong(phoneEdit.getText().toString()));

		Intent it = new Intent(this, RegisterActivity.class);
		startActivity(it);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any child returning 256 with a "kinderAddr" extra
		// updates the label; an empty string leaves the current text.
		if (resultCode == 256) {
			Bundle b = data.getExtras();
			if (b != null) {
				if (b.containsKey("kinderAddr")) {
					String addrName = b.getString("kinderAddr");
					if (!addrName.equals(""))
						provinceText.setText(addrName);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_input_garden_data);
		setTitleText("填写幼儿园信息");

		// Each visit starts a fresh UserProfile. The address picker and later registration screens
		// write to and read from this shared object.
		AccountUtils.userInfo = null;
		AccountUtils.userInfo = new UserProfile();

		provinceLayout = (RelativeLayout) findViewById(R.id.layout_province);
		provinceText = (TextView) findViewById(R.id.tv_province);

		kinderNameEdit= (EditText) findViewById(R.id.et_kinderName);
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);

		// Each listener is given this activity so it can reach the fields and methods above.
		provinceLayout.setOnClickListener(new InputGardenDataKinderAddrClickListener(this));

		findViewById(R.id.btn_get_captcha).setOnClickListener(new InputGardenDataSubmitListener(this));
		findViewById(R.id.tv_register_clause).setOnClickListener(new InputGardenDataClauseClickListener(this));

		agreementCheck = (CheckBox) findViewById(R.id.checkbox);

	}
}
