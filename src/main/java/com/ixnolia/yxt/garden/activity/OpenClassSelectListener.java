/*
 * On click, opens ClassSelectActivity for a result, which comes back to CreatNoticeActivity's
 * onActivityResult under request code 257.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.view.View;

class OpenClassSelectListener
	implements android.view.View.OnClickListener
{

	OpenClassSelectListener(CreatNoticeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity, ClassSelectActivity.class);
		activity.startActivityForResult(intent, 257);
	}

	final CreatNoticeActivity activity;
}
