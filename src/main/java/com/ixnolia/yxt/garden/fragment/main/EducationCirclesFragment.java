/*
 * Shows the user's own circle posts in a pull-to-refresh list. The content view is built once and
 * reused across onCreateView calls, so the first load runs only once. Loads run on background
 * threads (EducationCirclesLoadTask, EducationCirclesPageTask), and results come back through
 * EducationCirclesHandler, which updates posts, the adapter and the loading flags. Fields are
 * package-private so those helpers can reach them.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comprj.base.BaseFragment;
import com.comprj.common.TopCtrlBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.adapter.CircleAdapter;
import com.ixnolia.yxt.garden.model.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子帖子: the user's own posts (MyCirclePostsActivity).
 */
public class EducationCirclesFragment extends BaseFragment {
    TopCtrlBar topBar;
    PullToRefreshListView listView;
    CircleAdapter adapter;
    /**
     * Posts loaded so far, pages in order.
     */
    List<Notice> posts = new ArrayList<Notice>();
    /**
     * Created before refresh(), which sends a message to it.
     */
    Handler handler;
    private EducationCirclesRefreshListener refreshListener;
    // set by a pull down / a pull up, cleared by LOADING_FINISH
    boolean loading = false;
    boolean loadingMore = false;
    /**
     * Page numbers start at 1.
     */
    int pageIndex = 1;
    /**
     * Kept so that later calls to onCreateView return the same view and list state.
     */
    private View contentView;

    /**
     * Loads a page filtered by class, kindergarten and notice type on a new thread.
     */
    final void loadPosts(String classId, String kinderId, String noticeType, int page) {
        new Thread(new EducationCirclesLoadTask(this, classId, kinderId, noticeType, page)).start();
    }

    /**
     * Loads a page of the user's own posts on a new thread.
     */
    final void loadMyPosts(int page) {
        new Thread(new EducationCirclesPageTask(this, page)).start();
    }

    /**
     * Reloads the first page as a pull down does, showing the list's refreshing header.
     */
    public void refresh() {
        // The message code is the string's hash, which the handler must match.
        handler.sendEmptyMessage("CMD_REFRESH_LISTVIEW".hashCode());
        refreshListener.onPullDownToRefresh(listView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view and starts the load.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_education_circles, null);
            topBar = (TopCtrlBar) contentView.findViewById(R.id.topCtrlBar);
            topBar.setLeftText("返回");
            topBar.setTitle(getString(R.string.my_posts));
            topBar.setLBarClickCallBack(new EducationMenuCallback(this));
            topBar.setRightText(getString(R.string.create_post));
            topBar.setRBarClickCallBack(new CreatePostCallback(this));
            listView = (PullToRefreshListView) contentView.findViewById(R.id.listView);
            adapter = new CircleAdapter(getActivity());
            listView.setAdapter(adapter);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            refreshListener = new EducationCirclesRefreshListener(this);
            listView.setOnRefreshListener(refreshListener);
            handler = new EducationCirclesHandler(this);
            refresh();
        }
        // A view can have only one parent, so a view kept from an earlier call is detached before
        // it is returned again.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }
}
