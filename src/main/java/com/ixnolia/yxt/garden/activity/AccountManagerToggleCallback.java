/*
 * Switches the account list between edit mode and normal mode each time the action fires. The
 * activity's current label records which mode is active. Both branches swap the label and show it
 * as the right-hand text. They then rebuild the list with a fresh SubsAccountAdapter that gets the
 * same accounts.
 */
package com.ixnolia.yxt.garden.activity;

import com.comprj.base.ActionCallback;
import com.ixnolia.yxt.garden.adapter.SubsAccountAdapter;

class AccountManagerToggleCallback implements ActionCallback {
	final AccountManagerActivity activity;
	

	AccountManagerToggleCallback(AccountManagerActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onAction() {
		// A label equal to modifyLabel means normal mode, so this branch enters edit mode and
		// shows doneLabel.
		if(activity.currentLabel.equals(activity.modifyLabel)){
			activity.currentLabel = activity.doneLabel;
			activity.setRightText(activity.currentLabel);
			activity.accountAdapter = new SubsAccountAdapter(activity);
			activity.accountListView.setAdapter(activity.accountAdapter);
			activity.accountAdapter.setAccounts(activity.accounts);
			activity.accountAdapter.setEditMode(true);
		}else{
			activity.currentLabel = activity.modifyLabel;
			activity.setRightText(activity.currentLabel);
			activity.accountAdapter = new SubsAccountAdapter(activity);
			activity.accountListView.setAdapter(activity.accountAdapter);
			activity.accountAdapter.setAccounts(activity.accounts);
			activity.accountAdapter.setEditMode(false);
		}
	}

}
