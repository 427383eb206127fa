/*
 * Caches a bucket row's cover, title and count views so getView can skip repeated lookups.
 */
package com.ixnolia.yxt.garden.adapter.photo;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {
	ImageView cover;
	TextView title;
	TextView count;
	}
