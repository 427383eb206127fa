/*
 * Applies the results that ActivitiesLoadTask posts from its worker thread to ActivitiesFragment's
 * list, toasts and refresh flags. Message codes are the hashCode of fixed strings, so the sender
 * and this handler must spell each name identically.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.os.Handler;
import android.os.Message;

import com.comprj.util.ToastUtil;

class ActivitiesHandler extends Handler {
	final ActivitiesFragment fragment;

	ActivitiesHandler(ActivitiesFragment f) {
		this.fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == "LOADING_SUCCESE".hashCode()) {
			this.fragment.adapter
					.setItems(this.fragment.messages);
			this.fragment.adapter.notifyDataSetChanged();
		} else if ((msg.what == "LOADING_FAIL".hashCode())
				|| (msg.what == "LOADING_EXCEPTION".hashCode())) {
			// An exception without a message sends a null obj, shown as "null".
			ToastUtil.show(this.fragment.getActivity(), String.valueOf(msg.obj));
		} else if (msg.what == "LOADING_FINISH".hashCode()) {
			// 不管结果如何，都需要停止刷新中指示
			if (this.fragment.listView.isRefreshing()) {
				this.fragment.listView.onRefreshComplete();
			}

			// Only a pull-down refresh sets loading, so only then is the page counter reset to 1;
			// after a load-more, the pageIndex the task set is kept.
			if (this.fragment.loading) {
				this.fragment.loading = false;
				this.fragment.pageIndex = 1;
			}

			this.fragment.loadingMore = false;
		}else if(msg.what == "CMD_REFRESH_LISTVIEW".hashCode()){
			fragment.listView.setRefreshing();
		} else if (msg.what == "MSG_HAVE_NO_MORE_NOTICE".hashCode()) {
			ToastUtil.show(this.fragment.getActivity(), "没有更多数据");
		}
		super.handleMessage(msg);
	}
}
