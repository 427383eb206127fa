package com.ixnolia.yxt.garden.activity;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JPushTagAliasLogCallback implements TagAliasCallback {

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {

		// 0 is success and 6002 a timeout, both logged at info; any other code logs as an error.
		switch (code) {
		case 0:
			Log.i("JPush", "Set tag and alias success");

			break;
		case 6002:
			Log.i("JPush",
					"Failed to set alias and tags due to timeout. Try again after 60s.");

			break;
		default:
			Log.e("JPush", "Failed with errorCode = " + code);

		}

	}

}
