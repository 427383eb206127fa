/*
 * On the notice screen's submit action, checks input and, only if checkInput passes, shows
 * progress and starts CreateNoticeImageUploadTask on a new thread.
 */
package com.ixnolia.yxt.garden.activity;

import com.comprj.base.ActionCallback;
import com.ixnolia.yxt.garden.R;

class CreateNoticeSubmitListener
	implements ActionCallback
{

	CreateNoticeSubmitListener(CreatNoticeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAction()
	{
		if(activity.checkInput())
		{
			activity.exited = false;
			// The second argument grows by 30 per selected image, e.g. 90 for 3 images and 0 for
			// none.
			activity.showProgress(activity.getString(R.string.opt_going), 30 * com.ixnolia.yxt.garden.AppState.selectedImages.size(), true, false);
			activity.startTime = System.currentTimeMillis();
			(new Thread(new CreateNoticeImageUploadTask(this))).start();
		}
	}

	final CreatNoticeActivity activity;
}
