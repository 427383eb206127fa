/*
 * Runs the member-removal request for one class id and tells ClassDetailActivity's handler the
 * outcome by the hashCode of a tag string: REMOVE_CLASS_MEMBER on status 1, LOADING_FAIL with the
 * server message otherwise.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.service.ApiClient;

/**
 * Removes all members of the class via ApiClient; finally dismisses the progress on every path,
 * including the early return.
 */
class RemoveClassMemberTask implements Runnable
{
	private final String classId;

	RemoveClassMemberTask(ClassDetailActivity activity, String classId)
	{
		this.activity = activity;
		this.classId = classId;
	}

	@Override
	public void run()
	{
		try
		{
			ApiResponse apiresponse = ApiClient.getInstance().removeClassMember(classId);
			if(apiresponse.getStatus() == 1)
			{
				activity.handler.sendEmptyMessage("REMOVE_CLASS_MEMBER".hashCode());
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
			// Here obj carries the exception's message string rather than the exception, so the
			// handler receives a String, which may be null.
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
