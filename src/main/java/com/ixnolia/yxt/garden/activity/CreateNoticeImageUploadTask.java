/*
 * Runs on a worker thread. For each selected image it updates the progress text, builds an object
 * key and uploads, stopping when the screen exits or an upload fails. The result goes to the
 * screen's handler on the main looper, so the screen reacts on the UI thread.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.manager.FileUploader;

/**
 * Uploads the selected images one by one, then sends CMD_OSS_PIC_UPLOAD_FINISH with how many were
 * uploaded.
 */
class CreateNoticeImageUploadTask implements Runnable
{

	CreateNoticeImageUploadTask(CreateNoticeSubmitListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		// Declared outside the loop so the final count is still there for the message.
		int i;
		// Stops early once the activity's exited flag turns true; the submit listener clears it
		// beforehand.
		for(i = 0; i < AppState.selectedImages.size() && !listener.activity.exited; i++)
		{
			
			// File numbers are 1-based: user 42, startTime 1000, first image gives
			// "42/1000/1.jpg".
			String objectKey = String.format("%s/%s/%s.jpg", Long.valueOf(App.session.getUserId()), listener.activity.startTime, Integer.valueOf(i + 1));
			// Type "10" stores under the class at AppState.currentClassIndex instead of the user.
			if(listener.activity.noticeType.equals("10"))
				objectKey = String.format("classpic/%s/%s/%s.jpg",
						Long.valueOf(App.session.getClassList().get(AppState.currentClassIndex).getClassId()),
						listener.activity.startTime, Integer.valueOf(i + 1));
			// setProgressMessage posts to the UI thread, so it can be called from here. During the
			// second of five images, the counts shown are 2 and 5.
			listener.activity.setProgressMessage(String.format("\u56FE\u7247\u4E0A\u4F20\u8FDB\u5EA6: %s/%s",
					Integer.valueOf(i + 1), Integer.valueOf(AppState.selectedImages.size())));
			// Stop at the first failed upload; i then holds the number of uploaded images
			if(!FileUploader.getInstance().upload(new StringBuilder(String.valueOf(App.session.getUserId())).toString(), "demo-img", "http://" + System.getProperty("garden.server", "203.0.113.10:80") + "/oss/front/getSTS.action?type=1", listener.activity, AppState.selectedImages.get(i).value, objectKey))
				break;
		}

		Message msg = new Message();
		msg.what = "CMD_OSS_PIC_UPLOAD_FINISH".hashCode();
		// i equals the list size only when every upload succeeded.
		msg.obj = i;
		listener.activity.handler.sendMessage(msg);
	}

	/**
	 * Gives access, through the submit listener, to the activity's exited flag, startTime,
	 * noticeType and handler.
	 */
	final CreateNoticeSubmitListener listener;
}
