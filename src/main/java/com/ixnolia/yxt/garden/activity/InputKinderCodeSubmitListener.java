/*
 * Submits the garden registration when the code input validates. It combines the entered code with
 * the phone, name, password, garden name and region fields held in the static
 * AccountUtils.userInfo.
 */
package com.ixnolia.yxt.garden.activity;

import com.comprj.base.ActionCallback;
import com.ixnolia.yxt.garden.AccountUtils;

class InputKinderCodeSubmitListener implements ActionCallback {
	final InputKinderCodeActivity activity;
	

	InputKinderCodeSubmitListener(InputKinderCodeActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onAction() {
		if(activity.validateCode()){
			// String.valueOf turns the stored phone number into text for the first argument.
			activity.submitRegistration(String.valueOf(AccountUtils.userInfo.getPhoneNum()),
					AccountUtils.userInfo.getUserName(),
					AccountUtils.userInfo.getPassword(),
					AccountUtils.userInfo.getKinderName(),
					AccountUtils.userInfo.getProvince(),
					AccountUtils.userInfo.getCity(),
					AccountUtils.userInfo.getDistrict(),
					AccountUtils.userInfo.getTown(),
					activity.codeEdit.getText().toString());
        }
	}

}
