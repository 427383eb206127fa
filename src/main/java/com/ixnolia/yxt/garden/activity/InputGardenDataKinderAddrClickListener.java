/*
 * Opens KinderAddrActivity for a result with request code 0x100. KinderAddrActivity's result
 * callback replies with result code 0x100 and a kinderAddr string extra.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.view.View;

class InputGardenDataKinderAddrClickListener implements
		View.OnClickListener {
	final InputGardenDataActivity activity;
	

	InputGardenDataKinderAddrClickListener(
			InputGardenDataActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, KinderAddrActivity.class), 0x100);
		
	}

}
