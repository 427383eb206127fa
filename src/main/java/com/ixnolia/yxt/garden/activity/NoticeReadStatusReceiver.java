/*
 * Redraws the notice list's rows when a broadcast with the action REFRESH_NOTICE_READ_STATUS
 * arrives and ignores any other action.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notification receiver for the read status of current notices.
 */
class NoticeReadStatusReceiver extends BroadcastReceiver {
    final NoticeListActivity activity;

    NoticeReadStatusReceiver(final NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("REFRESH_NOTICE_READ_STATUS")) {
            // This only rebinds rows from the adapter's current data; nothing is reloaded from the
            // server.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
