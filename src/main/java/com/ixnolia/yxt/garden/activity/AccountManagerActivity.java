/*
 * Lists sub-accounts below the signed-in user's name, phone and avatar, which come from
 * App.session. The accounts list in memory is what the adapter shows. Loading and deleting each
 * start a new thread after showProgress. Results come back through handleMessage, onTaskSuccess
 * and onActivityResult, and each of these changes accounts and then hands it to the adapter again.
 * The right title text starts as modifyLabel, and its click goes to an
 * AccountManagerToggleCallback.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.comprj.base.BaseActivity;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.adapter.SubsAccountAdapter;
import com.ixnolia.yxt.garden.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerActivity extends BaseActivity {
	RoundedImageView avatarView;
	TextView nameView;
	TextView phoneView;

	ListView accountListView;
	SubsAccountAdapter accountAdapter;

	String modifyLabel = "修改";

	String doneLabel = "完成";

	/**
	 * Starts as modifyLabel, and onCreate shows it as the title bar's right text.
	 */
	String currentLabel = modifyLabel;

	List<UserInfo> accounts = new ArrayList<UserInfo>();

	/**
	 * Message code whose obj carries the uid of the account to drop from the list.
	 */
	final int accountDeletedWhat = 0x1000;

	@Override
	protected void handleMessage(Message msg) {
		if (msg.what == accountDeletedWhat) {
			try {
				String uid = msg.obj.toString();
				// Only the first account whose uid matches is removed, and the loop stops there;
				// the adapter is then rebuilt in edit mode. If no uid matches, the list is left
				// unchanged. A null obj throws, and the exception is caught.
				for (int i = 0; i < accounts.size(); i++) {
					if (uid.equals(accounts.get(i).getUid())) {
						accounts.remove(i);
						accountAdapter = new SubsAccountAdapter(this);
						accountAdapter.setEditMode(true);
						accountListView.setAdapter(accountAdapter);
						accountAdapter.setAccounts(accounts);
						break;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.handleMessage(msg);
	}

	@Override
	protected void onTaskSuccess() {
		accountAdapter.setAccounts(accounts);
		super.onTaskSuccess();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0x100 with the extra subsAccount is what AddAccountActivity sends after a
		// successful add. The new account is appended to the end of the list.
		if ((requestCode == 0x100) && (resultCode == 0x100)) {
			if (data.hasExtra("subsAccount")) {
				UserInfo account = (UserInfo) data.getSerializableExtra("subsAccount");
				accounts.add(account);
				accountAdapter.setAccounts(accounts);

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_manager);

		setTitleText("账号管理");
		setRightText(currentLabel);
		setRightListener(new AccountManagerToggleCallback(this));

		avatarView = (RoundedImageView) findViewById(R.id.iv_icon);
		nameView = (TextView) findViewById(R.id.tv_name);
		phoneView = (TextView) findViewById(R.id.tv_tel);

		nameView.setText(App.session.getUserName());
		// Concatenating with an empty string gives text even if getPhoneNum returns a non-String
		// value.
		phoneView.setText(App.session.getPhoneNum() + "");
		ImageLoader.getInstance().displayImage(App.session.getIcon(), avatarView, App.getImageOptions());

		accountListView = (ListView) findViewById(R.id.listView);
		// The adapter is bound to the still-empty list first. loadAccounts fills the list on a
		// worker thread, and onTaskSuccess hands it to the adapter again.
		accountAdapter = new SubsAccountAdapter(this);
		accountListView.setAdapter(accountAdapter);
		accountAdapter.setAccounts(accounts);

		findViewById(R.id.layout_add_account).setOnClickListener(new AddAccountClickListener(this));

		loadAccounts();

	}

	/**
	 * Takes the uid of the account to delete, and the worker task is built with that uid.
	 */
	public void deleteAccount(String uid) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new DeleteAccountTask(this, uid)).start();
	}

	private void loadAccounts() {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new LoadAccountsTask(this)).start();
	}

}
