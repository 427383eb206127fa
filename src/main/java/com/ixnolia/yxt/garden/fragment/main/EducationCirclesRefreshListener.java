/*
 * Starts loads for EducationCirclesFragment's pull-to-refresh gestures and chooses the source by
 * host: inside MainActivity it calls loadPosts with empty class and kindergarten IDs and type "4",
 * and in any other host it calls loadMyPosts. Pull-down asks for page 1 and sets loading; pull-up
 * asks for pageIndex + 1 and sets loadingMore. Either flag blocks both gestures until the
 * handler's LOADING_FINISH branch clears it.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnolia.yxt.garden.activity.MainActivity;

class EducationCirclesRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final EducationCirclesFragment fragment;

	EducationCirclesRefreshListener(EducationCirclesFragment f) {
		this.fragment = f;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if ((!this.fragment.loadingMore) && (!this.fragment.loading)) {
			this.fragment.loading = true;
			if ((this.fragment.getActivity() instanceof MainActivity)) {
				this.fragment.loadPosts("", "", "4", 1);
			} else
				this.fragment.loadMyPosts(1);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if ((!this.fragment.loadingMore) && (!this.fragment.loading)) {
			this.fragment.loadingMore = true;
			if ((this.fragment.getActivity() instanceof MainActivity)) {
				this.fragment.loadPosts("", "", "4",
						this.fragment.pageIndex + 1);
			} else
				this.fragment.loadMyPosts(
						this.fragment.pageIndex + 1);
		}
	}
}
