/*
 * Posts a new notice through ApiClient.createNotice with the seven values captured at construction
 * and reports back to CreatNoticeActivity's handler. Status 1 sends the success tag, any other
 * status sends a fail message carrying the server's message text, and an exception sends an
 * exception message carrying the exception object.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.service.ApiClient;

class CreateNoticeTask implements Runnable
{

	CreateNoticeTask(CreatNoticeActivity activity, String classIds, String ossPics, String userId, String noticeType, String title,
			 String content, String timestamp)
	{
		this.activity = activity;
		this.classIds = classIds;
		this.ossPics = ossPics;
		this.userId = userId;
		this.noticeType = noticeType;
		this.title = title;
		this.content = content;
		this.timestamp = timestamp;
	}

	@Override
	public void run()
	{
		try
		{
			ApiResponse apiresponse;
			apiresponse = ApiClient.getInstance().createNotice(classIds, ossPics, userId, noticeType, title, content, timestamp);
			if(apiresponse.getStatus() == 1)
			{
				activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());	
				return;
			}
			Message message = new Message();
			message.what = "LOADING_FAIL".hashCode();
			message.obj = apiresponse.getMsg();
			activity.handler.sendMessage(message);			
		}
		catch(Exception exception)
		{			
			Message message = new Message();
			message.what = "LOADING_EXCEPTION".hashCode();
			message.obj = exception;
			activity.handler.sendMessage(message);			
		}
		finally
		{
			// This also runs after the early return on success, so hideProgress is called on each
			// of the three outcomes.
			activity.hideProgress();
		}
	}

	final CreatNoticeActivity activity;
	private final String classIds;
	private final String ossPics;
	private final String userId;
	private final String noticeType;
	private final String title;
	private final String content;
	private final String timestamp;
	
}
