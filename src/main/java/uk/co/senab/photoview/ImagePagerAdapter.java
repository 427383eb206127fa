/*
 * Supplies one ImageDetailFragment per URL to the view pager, each built from the URL at its
 * position. The list is the activity's own urls list, not a copy, so removals made there change
 * getCount.
 */
package uk.co.senab.photoview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
    public List<String> urls;
    final ImagePagerActivity activity;

    public ImagePagerAdapter(ImagePagerActivity pagerActivity, FragmentManager fragmentManager, List imageUrls) {
        super(fragmentManager);
        activity = pagerActivity;
        urls = imageUrls;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created for each requested position, and it carries only that
        // position's URL.
        return ImageDetailFragment.newInstance(urls.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        return urls == null ? 0 : urls.size();
    }
}
