/*
 * Handles a gallery cell tap. If the adapter's homeworkId is not empty, it opens that homework's
 * detail. Otherwise it opens the full-screen pager at this cell's position with the adapter's urls
 * and ids. A null homeworkId counts as not empty.
 */
package com.ixnolia.yxt.garden.adapter;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {

	final GalleryAdapter adapter;
	private final int position;

	GalleryClickListener(GalleryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (!"".equals(this.adapter.homeworkId)) {
			this.adapter.openHomework(this.adapter.homeworkId);
		} else {
			this.adapter.showImages(this.adapter.activity, this.position, this.adapter.urls, this.adapter.ids);
		}
	}
}
