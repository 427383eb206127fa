/*
 * Sends a create-class request through ApiClient and reports the outcome to CreatClassActiity's
 * handler, using the hashCode of a tag string as each message's what value. A status of 1 counts
 * as success; any other status sends the server's message, and a thrown exception sends the
 * exception object itself. hideProgress runs in finally on every path.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.ClassInfo;
import com.ixnolia.yxt.garden.service.ApiClient;

class CreateClassTask implements Runnable
{
	private final String kinderCode;
	private final String className;
	private final String classCode;

	CreateClassTask(CreatClassActiity activity, String kinderCode, String className, String classCode)
	{
		this.activity = activity;
		this.kinderCode = kinderCode;
		this.className = className;
		this.classCode = classCode;
	}

	@Override
	public void run()
	{
		try
		{
			ApiResponse apiresponse = ApiClient.getInstance().createClass(kinderCode, className, classCode);
			if(apiresponse.getStatus() == 1)
			{
				ClassInfo classinfo = new ClassInfo();
				// The created code and the new ClassInfo in the session's class list are set
				// before the success message is sent, so the handler already sees them.
				activity.createdClassCode = classCode;
				classinfo.setClassName(className);
				classinfo.setClassCode(classCode);
				App.session.getClassList().add(classinfo);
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
			activity.hideProgress();
		}
	}

	final CreatClassActiity activity;
}
