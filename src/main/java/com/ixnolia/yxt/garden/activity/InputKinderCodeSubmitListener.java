package com.ixnolia.yxt.garden.activity;

import com.comprj.base.ActionCallback;
import com.ixnolia.yxt.garden.util.AccountUtils;

class InputKinderCodeSubmitListener implements ActionCallback {
	final InputKinderCodeActivity activity;
	

	InputKinderCodeSubmitListener(InputKinderCodeActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onAction() {
		if(activity.validateCode()){
			// Every value except the code is read from AccountUtils; the order must match
			// submitRegistration's parameters, since all are strings.
			activity.submitRegistration(String.valueOf(AccountUtils.getPhone()),
					AccountUtils.getGardenName(),
					AccountUtils.getContactName(),
					AccountUtils.getPassword(),
					AccountUtils.getProvince(),
					AccountUtils.getCity(),
					AccountUtils.getArea(),
					AccountUtils.getStreet(),
					activity.codeEdit.getText().toString());
        }
	}

}
