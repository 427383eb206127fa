/*
 * Sends the remove-class request for one class id and reports to ClassDetailActivity's handler:
 * REMOVE_CLASS on status 1, LOADING_FAIL with the server message otherwise, or LOADING_EXCEPTION
 * with the exception's message; hideProgress runs in finally on every path.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.service.ApiClient;

class RemoveClassTask implements Runnable
{
	private final String classId;

	RemoveClassTask(ClassDetailActivity activity, String classId)
	{
		this.activity = activity;
		this.classId = classId;
	}

	@Override
	public void run()
	{
		try
		{
			ApiResponse apiresponse = ApiClient.getInstance().removeClass(classId);
			if(apiresponse.getStatus() == 1)
			{
				// REMOVE_CLASS differs from the member-removal task's tag, so the shared handler
				// can tell the two successes apart.
				activity.handler.sendEmptyMessage("REMOVE_CLASS".hashCode());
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
			message.obj = exception.getMessage();
			activity.handler.sendMessage(message);
		}
		finally
		{
			activity.hideProgress();
		}
	}

	final ClassDetailActivity activity;
}
