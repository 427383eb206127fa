/*
 * On the feedback send button, checks input and, only if checkInput passes, shows progress and
 * starts FeedbackImageUploadTask on a new thread.
 */
package com.ixnolia.yxt.garden.activity;

import android.view.View;

import com.ixnolia.yxt.garden.R;

class FeedbackSubmitListener
	implements android.view.View.OnClickListener
{

	FeedbackSubmitListener(FeedbackActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if(activity.checkInput())
		{
			activity.exited = false;
			// The second argument is 30 per selected image, e.g. 60 for 2 images.
			activity.showProgress(activity.getString(R.string.opt_going), 30 * com.ixnolia.yxt.garden.AppState.selectedImages.size(), true, false);
			activity.startTime = System.currentTimeMillis();
			(new Thread(new FeedbackImageUploadTask(this))).start();
		}
	}

	final FeedbackActivity activity;
}
