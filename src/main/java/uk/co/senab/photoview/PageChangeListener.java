/*
 * Keeps the activity's indicator showing the selected page, counted from 1, over the page count
 * each time a page is selected; scroll callbacks do nothing.
 */
package uk.co.senab.photoview;

import android.support.v4.view.ViewPager;

import com.ixnolia.yxt.garden.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    PageChangeListener(ImagePagerActivity pagerActivity) {
        activity = pagerActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // The count is read from the pager's current adapter, so it follows the adapter that
        // replaces the old one after a delete.
        activity.indicator.setText(activity.getString(R.string.viewpager_indicator, position + 1, activity.viewPager.getAdapter().getCount()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
