/*
 * Caches a photo cell's image, selection tag and selection background views for reuse.
 */
package com.ixnolia.yxt.garden.adapter.photo;

import android.widget.ImageView;
import android.widget.TextView;

class ImageViewHolder {
	ImageView image;
	ImageView selectedTag;
	TextView selectedBg;
}
