package com.ixnolia.yxt.garden.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;

/**
 * Pull listener for the notice list: pulling down reloads the first page,
 * pulling up loads the next page.
 */
class NoticeListRefreshListener implements OnRefreshListener2<ListView> {
    final NoticeListActivity activity;

    NoticeListRefreshListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    /**
     * Always requests page 1. It is skipped while either load runs, so both flags must be cleared
     * when a load ends, or later pulls do nothing.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // this loading is for refreshing
        if (!activity.isLoadingMore && !activity.isRefreshing) {
            activity.isRefreshing = true;
            // Types "1", "2" and "12" load by school with an empty class id. Type "3" loads by the
            // selected class, but only when the class list is non-empty. Otherwise no load starts,
            // and the pull ends at once.
            if (activity.noticeType.equals("1") || activity.noticeType.equals("2") || activity.noticeType.equals("12")) {
                activity.loadNotices("", App.session.getKinderId(), activity.noticeType, 1);
            } else if (activity.noticeType.equals("3") && App.session.getClassList().size() > 0) {
                // 获取班级公告
                activity.loadNotices(App.session.getClassList().get(AppState.currentClassIndex).getClassId() + "",
                        App.session.getKinderId(), activity.noticeType, 1);
            } else {
                activity.onRequestFinished();
            }
        }
    }

    /**
     * Requests currentPage + 1. currentPage itself advances only inside the load task, and only
     * when that page returns items.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!activity.isLoadingMore && !activity.isRefreshing) {
            activity.isLoadingMore = true;
            if (activity.noticeType.equals("1") || activity.noticeType.equals("2") || activity.noticeType.equals("12")) {
                activity.loadNotices("", App.session.getKinderId(), activity.noticeType, activity.currentPage + 1);
            } else if (activity.noticeType.equals("3") && App.session.getClassList().size() > 0) {
                // 获取班级公告
                activity.loadNotices(App.session.getClassList().get(AppState.currentClassIndex).getClassId() + "",
                        App.session.getKinderId(), activity.noticeType, activity.currentPage + 1);
            } else {
                activity.onRequestFinished();
            }
        }
    }
}
