/*
 * Opens the detail screen's image pager at the picture index fixed at construction, reading the
 * activity's imageUrls array at click time.
 */
package com.ixnolia.yxt.garden.activity.babycircle;

import android.view.View;

class PostImageClickListener
	implements android.view.View.OnClickListener
{

	PostImageClickListener(CirlePostsDetailActivity detailActivity, int index)
	{
		activity = detailActivity;
		this.index = index;
	}

	@Override
	public void onClick(View view)
	{
		activity.openImagePager(index, activity.imageUrls);
	}

	final CirlePostsDetailActivity activity;
	private final int index;
}
