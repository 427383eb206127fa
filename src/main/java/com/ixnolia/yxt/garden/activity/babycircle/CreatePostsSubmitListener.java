/*
 * On the post screen's send action, checks input and, if it passes, resets the cancel flag, shows
 * progress scaled 30 per selected image and stamps requestTime before starting PostImageUploadTask
 * on a new thread.
 */
package com.ixnolia.yxt.garden.activity.babycircle;

import com.comprj.base.ActionCallback;
import com.ixnolia.yxt.garden.R;

class CreatePostsSubmitListener implements ActionCallback
{

	CreatePostsSubmitListener(CreatPostsActivity postsActivity)
	{
		activity = postsActivity;
	}

	 @Override
	 public void onAction()
	 {
		 if(activity.validateInput())
		 {
			 activity.uploadCancelled = false;
			 activity.showProgress(activity.getString(R.string.opt_going), 30 * com.ixnolia.yxt.garden.AppState.selectedImages.size(), true, false);
			 activity.requestTime = System.currentTimeMillis();
			 (new Thread(new PostImageUploadTask(this))).start();
		 }
	 }

	final CreatPostsActivity activity;
	
}
