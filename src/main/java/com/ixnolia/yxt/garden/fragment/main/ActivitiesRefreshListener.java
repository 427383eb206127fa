/*
 * Starts list loads for ActivitiesFragment's pull-to-refresh gestures: pull-down reloads page 1
 * and pull-up requests pageIndex + 1. Each gesture is ignored while either loading or loadingMore
 * is set, so only one load runs at a time. The flag set here is cleared by the handler's
 * LOADING_FINISH branch.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;

class ActivitiesRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ActivitiesFragment fragment;

	ActivitiesRefreshListener(ActivitiesFragment f) {
		this.fragment = f;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!this.fragment.loadingMore && !this.fragment.loading) {
			this.fragment.loading = true;
			// Passes an empty babyId and the ID of the session class at
			// AppState.currentClassIndex.
			this.fragment.loadMessages("",
					String.valueOf(App.session
							.getClassList().get(AppState.currentClassIndex)
							.getClassId()), 1);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!this.fragment.loadingMore && !this.fragment.loading) {
			this.fragment.loadingMore = true;
			this.fragment.loadMessages("",
					String.valueOf(App.session
							.getClassList().get(AppState.currentClassIndex)
							.getClassId()), this.fragment.pageIndex + 1);
		}
	}
}
