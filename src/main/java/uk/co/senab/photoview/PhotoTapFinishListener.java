/*
 * Finishes the hosting activity when the photo is tapped, so a single tap leaves the full-screen
 * viewer.
 */
package uk.co.senab.photoview;

import android.view.View;

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailFragment fragment;

    PhotoTapFinishListener(ImageDetailFragment detailFragment) {
        fragment = detailFragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // The tap closes the whole pager activity, not just this fragment's page.
        fragment.getActivity().finish();
    }
}
