/*
 * Returns the chosen address to the caller as a kinderAddr string extra, then closes the activity.
 * The result code 0x100 matches the request code the garden data screen uses to open this one.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;

import com.comprj.base.ActionCallback;

class KinderAddrResultCallback implements ActionCallback {
	final KinderAddrActivity activity;
	

	KinderAddrResultCallback(KinderAddrActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onAction() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("kinderAddr", activity.selectedAddress);
		intent.putExtras(bundle);
        activity.setResult(0x100,intent);
        activity.finish();
	}

}
