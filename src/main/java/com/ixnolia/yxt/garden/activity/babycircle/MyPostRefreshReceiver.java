/*
 * Receiver owned by MyCirclePostsActivity; on the REFRESH_MY_POST action it calls refresh on the
 * activity's circlesFragment, and it ignores every other action.
 */
package com.ixnolia.yxt.garden.activity.babycircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A post was deleted: my posts reload from the first page.
 */
class MyPostRefreshReceiver extends BroadcastReceiver {
    final MyCirclePostsActivity activity;

    MyPostRefreshReceiver(MyCirclePostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("REFRESH_MY_POST".equals(intent.getAction())) {
            activity.circlesFragment.refresh();
        }
    }
}
