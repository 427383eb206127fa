/*
 * Worker-thread task for CirlePostsDetailActivity that deletes one post by id and posts the
 * outcome to the activity's handler as hash codes of LOADING_SUCCESE, LOADING_FAIL or
 * LOADING_EXCEPTION.
 */
package com.ixnolia.yxt.garden.activity.babycircle;

import android.os.Message;

import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.service.ApiClient;

/**
 * Deletes a post via ApiClient; finally dismisses the progress on every path, including the early
 * return.
 */
class PostDeleteTask implements Runnable
{

	PostDeleteTask(CirlePostsDetailActivity detailActivity, String postId)
	{
		activity = detailActivity;
		this.postId = postId;
	}

	@Override
	public void run()
	{
		try
		{
			ApiResponse apiresponse = ApiClient.getInstance().deletePost(postId);
			// Only code 1 counts as success.
			if(apiresponse.getStatus() == 1)
			{
				activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());	
				return;
			}
			// Reached only for a non-1 status; the server's message text goes in obj.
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
			activity.hideProgress();
		}
	}

	/**
	 * These fields are declared after the methods but are still assigned exactly once, in the
	 * constructor.
	 */
	final CirlePostsDetailActivity activity;
	private final String postId;
}
