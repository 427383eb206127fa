/*
 * On click, asks the pager activity to delete the visible image. It passes, both as strings, the
 * class id of the session class at AppState.currentClassIndex and the id at the pager's current
 * position.
 */
package uk.co.senab.photoview;

import android.view.View;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;

class DeleteClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    DeleteClickListener(ImagePagerActivity pagerActivity) {
        activity = pagerActivity;
    }

    @Override
    public void onClick(View view) {
        // ids is indexed by the pager position, so it needs an entry for every page; a shorter
        // list throws IndexOutOfBoundsException here.
        activity.startDelete("" + App.session.getClassList().get(AppState.currentClassIndex).getClassId(), "" + activity.ids.get(activity.viewPager.getCurrentItem()));
    }
}
