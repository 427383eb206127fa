/*
 * Built on the main looper, so workers on any thread can send to it while dispatch always runs on
 * the UI thread.
 */
package com.comprj.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The screen's handler on the main looper: every message goes to the screen's dispatcher.
 */
class BaseHandler extends Handler {
    final BaseFragmentActivity activity;

    BaseHandler(BaseFragmentActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dispatch(msg);
    }
}
