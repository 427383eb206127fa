package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.service.ApiClient;

/**
 * Submits a notice via ApiClient and reports the result to the activity's handler.
 */
class CreateNoticeTask implements Runnable
{

	CreateNoticeTask(CreatNoticeActivity creatnoticeactivity, String s, String s1, String s2, String s3, String s4,
			 String s5, String s6)
	{
		activity = creatnoticeactivity;
		title = s;
		content = s1;
		classId = s2;
		startTime = s3;
		endTime = s4;
		type = s5;
		imageUrls = s6;
	}

	@Override
	public void run()
	{
		try
		{
			ApiResponse apiresponse;
			apiresponse = ApiClient.getInstance().createNotice(title, content, classId, startTime, endTime, type, imageUrls);
			// Only code 1 counts as success; other codes report the server message.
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
			// obj is the exception object itself, not its message.
			message.obj = exception;
			activity.handler.sendMessage(message);			
		}
		finally
		{
			// Runs after every path, including the early return on success.
			activity.hideProgress();
		}
	}

	final CreatNoticeActivity activity;
	private final String title;
	private final String content;
	private final String classId;
	private final String startTime;
	private final String endTime;
	private final String type;
	private final String imageUrls;
	
}
