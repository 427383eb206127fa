/*
 * Timer tick for RegisterActivity: each run lowers the activity's countdown field by one and posts
 * the new value to its handler as message 257, which the handler must match. The task never
 * cancels itself.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask
{
    
    final RegisterActivity activity;
    
    CountdownTask(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.countdown--;
        Message message = new Message();
        message.what = 257;
        message.obj = activity.countdown;
        activity.handler.sendMessage(message);
    }
    
}
