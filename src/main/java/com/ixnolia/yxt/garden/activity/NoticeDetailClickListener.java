package com.ixnolia.yxt.garden.activity;

import android.view.View;

/**
 * Click listener for the notice detail.
 */
class NoticeDetailClickListener implements View.OnClickListener {
    final NoticeDetailActivity activity;

    private final int position;

    NoticeDetailClickListener(final NoticeDetailActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Each listener keeps a fixed position, which picks the starting image among imageUrls.
     */
    @Override
    public void onClick(View v) {
        // open the image view pager
        activity.openImagePager(position, activity.imageUrls);
    }
}
