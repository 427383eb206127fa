/*
 * Generic worker for ListLoadActivity: it calls the subclass's request and parse off the main
 * thread and reports through the handler with LOADING_* hash codes; hideProgress runs last
 * whatever happens.
 */
package com.ixnolia.yxt.garden.activity;

import com.ixnolia.yxt.garden.model.ApiResponse;

/**
 * Loads a ListLoadActivity's list: the parsed items are stored before the success message is
 * sent, so the handler sees them.
 */
class ListLoadTask<T> implements Runnable {
    final ListLoadActivity<T> activity;

    ListLoadTask(ListLoadActivity<T> activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = activity.request();
            if (response.getStatus() == 1) {
                activity.items = activity.parse(response);
                activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            } else {
                // obtainMessage sets both the code and the payload: the server's message here, the
                // exception in the catch below.
                activity.handler.sendMessage(activity.handler.obtainMessage("LOADING_FAIL".hashCode(), response.getMsg()));
            }
        } catch (Exception e) {
            activity.handler.sendMessage(activity.handler.obtainMessage("LOADING_EXCEPTION".hashCode(), e));
        } finally {
            activity.hideProgress();
        }
    }
}
