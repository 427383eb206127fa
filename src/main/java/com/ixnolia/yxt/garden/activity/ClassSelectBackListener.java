/*
 * Routes BackCallback's onBack to the class-select screen's onBackPressed, so it acts like the
 * system back key.
 */
package com.ixnolia.yxt.garden.activity;

import com.comprj.base.BackCallback;

class ClassSelectBackListener
	implements BackCallback
{

	ClassSelectBackListener(ClassSelectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onBack()
	{
		activity.onBackPressed();
	}

	final ClassSelectActivity activity;
}
