/*
 * Shows the current class's name and code, and offers renaming it, removing all of its members and
 * deleting it. Each removal starts a new thread after showProgress. On success, handleMessage
 * applies the matching change to App.session's class list and shows a toast.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.comprj.base.BaseActivity;
import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.manager.BroadcastSender;

/**
 * Operates on the App.session class at AppState.currentClassIndex, which must be a valid index
 * whenever this screen runs.
 */
public class ClassDetailActivity extends BaseActivity {

	TextView classNameView;

	TextView classCodeView;

	/**
	 * handleMessage compares msg.what with the hashCodes of these strings.
	 */
	final String removeMemberMsg = "REMOVE_CLASS_MEMBER";
	final String removeClassMsg = "REMOVE_CLASS";

	final void deleteAllMembers(String classId) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new RemoveClassMemberTask(this, classId)).start();
	}

	final void deleteClass(String classId) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new RemoveClassTask(this, classId)).start();
	}

	@Override
	protected void handleMessage(Message msg) {
		if (msg.what == removeMemberMsg.hashCode()) {
			ToastUtil.show(this, "所有成员删除成功");
			// Only the member total held in the session is set to 0, and the class stays at the
			// same index.
			App.session.getClassList().get(AppState.currentClassIndex).setTotal("0");
		} else if (msg.what == removeClassMsg.hashCode()) {
			ToastUtil.show(this, "班级删除成功");
			// Removing the class shifts the later classes down one place, so the index is reset to
			// 0 before other screens are told to refresh.
			App.session.getClassList().remove(AppState.currentClassIndex);
			AppState.currentClassIndex = 0;
			BroadcastSender.getInstance().sendUserInfoRefresh();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 0x100 carries the new name under the extra name. Only the text shown here is
		// updated.
		if (resultCode == 0x100) {
			String className = data.getExtras().getString("name");
			classNameView.setText(className);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_detail);
		setTitleText("班级信息");

		classNameView = (TextView) findViewById(R.id.tv_className);
		classCodeView = (TextView) findViewById(R.id.tv_classCode);

		classNameView.setText(App.session.getClassList().get(AppState.currentClassIndex).getClassName());
		classCodeView.setText(App.session.getClassList().get(AppState.currentClassIndex).getClassCode());

		findViewById(R.id.layout_className).setOnClickListener(new EditClassNameClickListener(this));

		findViewById(R.id.layout_deleteAllMember).setOnClickListener(new DeleteAllMembersClickListener(this));

		findViewById(R.id.layout_deleteClass).setOnClickListener(new DeleteClassClickListener(this));
	}

}
