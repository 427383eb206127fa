/*
 * Gives ImageZoomActivity's ViewPager one PhotoView per entry of activity.images, read live on
 * every call so removals show after notifyDataSetChanged. Each view loads its file through
 * PhotoLoader and is its own page key.
 */
package com.ixnolia.yxt.garden.activity.img;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolia.yxt.garden.util.PhotoLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One zoomable page per chosen picture file; the pages are built anew after a removal. A tap on
 * the picture closes the screen.
 */
class ZoomPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageZoomActivity activity;

    ZoomPagerAdapter(ImageZoomActivity zoomActivity) {
        activity = zoomActivity;
    }

    @Override
    public int getCount() {
        // Reads the activity's list each time rather than keeping a count.
        return activity.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = new PhotoView(activity);
        view.setOnPhotoTapListener(this);
        // The Item's value is a local file path from the media store.
        PhotoLoader.getInstance(activity).display(view, null, activity.images.get(position).value);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be destroyed and rebuilt on notifyDataSetChanged, because positions
        // shift after a removal.
        return POSITION_NONE;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Any tap on the picture closes the screen; the zoom gestures stay with PhotoView.
        activity.finish();
    }
}
