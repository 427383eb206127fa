/*
 * Edits a single name, either the user's own or a class name when the type extra is "className".
 * NameEditSubmitListener on the right button presumably validates with checkName before calling
 * updateUserName or updateClassName, each of which runs its task on a background thread. A handler
 * message with code 0x100 returns the new name to the caller and broadcasts the class-name change.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import com.comprj.util.StringUtils;
import com.comprj.util.ToastUtil;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.manager.BroadcastSender;

/**
 * @description 修改名称
 *
 */
public class NameEditActivity extends BaseActivity {
	String type;
	EditText nameEdit;
	String oldName;
	/**
	 * Used both as the handler message code and as the result code returned to the caller.
	 */
	final int resultOkCode = 0x100;
	
	/**
	 * Runs UpdateClassNameTask with the class id and the new name.
	 */
	final void updateClassName(String classId, String name) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new UpdateClassNameTask(this, classId, name)).start();
	}
	
	final void updateUserName(String name) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new SaveNameTask(this, name)).start();
	}
	
	/**
	 * Trims the text, then rejects an empty value, a value equal to the name shown when the screen
	 * opened, and a length outside 2–15.
	 */
	final boolean checkName() {
		boolean b = false;
		String name = nameEdit.getText().toString().trim();
		if (StringUtils.isEmpty(name)) {
			ToastUtil.show(this, R.string.remind_input_name);
			nameEdit.requestFocus();
		} else if (name.equals(oldName)) {
			ToastUtil.show(this, R.string.remind_newName_like_oldName);
			nameEdit.requestFocus();
		} else if (name.length() < 2 || name.length() > 15) {
			ToastUtil.show(this, "名称长度有误:2-15位");
			nameEdit.requestFocus();
		} else {
			b = true;
		}
		return b;
	}
	
	@Override
	protected void onTaskSuccess() {
		finish();
		super.onTaskSuccess();
	}
	
	@Override
	protected void handleMessage(Message msg) {
		// On 0x100 the untrimmed field text goes back as the "name" extra and in the class-name
		// broadcast, then the screen finishes.
		if(msg.what == resultOkCode) {
			ToastUtil.show(this, "修改成功");
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("name", nameEdit.getText().toString());
			intent.putExtras(bundle);
			setResult(resultOkCode, intent);
			BroadcastSender.getInstance().sendClassNameChanged(nameEdit.getText().toString());
			finish();
		}
		super.handleMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_name_edit);
		this.setTitle(getString(R.string.name));
		this.setRightText(getString(R.string.finish));

		nameEdit = (EditText) this.findViewById(R.id.et_name);
		
		this.findViewById(R.id.iv_delete).setOnClickListener(new ClearTextClickListener(this));
		
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null && bundle.containsKey("type")) {
			type = bundle.getString("type");
			if (type.equals("className")) {
				this.setTitle("修改班级名称");
				this.setRightText(getString(R.string.save));
			}
		}
		if (bundle != null && bundle.containsKey("name")) {
			nameEdit.setText(bundle.getString("name"));
		}

		// Captured after the name extra is applied, so saving the prefilled name unchanged is
		// rejected by checkName.
		this.oldName = nameEdit.getText().toString();

		this.setRightListener(new NameEditSubmitListener(this));
	}
}
