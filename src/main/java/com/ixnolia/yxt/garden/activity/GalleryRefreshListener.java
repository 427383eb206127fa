/*
 * Connects the pull-to-refresh list of BabyGalleryActivity to its loadGallery method: pulling down
 * reloads the first page, and pulling up asks for the page after currentPage.
 */
package com.ixnolia.yxt.garden.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;

class GalleryRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView>
{
    
    final BabyGalleryActivity activity;
    
    GalleryRefreshListener(BabyGalleryActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshView)
    {
        // isLoadingMore and isRefreshing together allow one load at a time; a pull while either is
        // set is ignored, and this listener only sets the flags, never clears them.
        if (!activity.isLoadingMore && !activity.isRefreshing)
        {
            activity.isRefreshing = true;
            activity.loadGallery(String.valueOf(App.session.getClassList()
                    .get(AppState.currentClassIndex).getClassId()),
                    "",
                    "",
                    1);
        }
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshView)
    {
        if (!activity.isLoadingMore && !activity.isRefreshing)
        {
            activity.isLoadingMore = true;
            // LoadGalleryTask raises currentPage only when the requested page returns albums, so
            // after an empty page the same number is asked for again: with currentPage 2, each
            // pull requests page 3 until page 3 has albums.
            activity.loadGallery(String.valueOf(App.session.getClassList()
                    .get(AppState.currentClassIndex).getClassId()),
                    "",
                    "",
                    activity.currentPage + 1);
        }
    }
    
}
