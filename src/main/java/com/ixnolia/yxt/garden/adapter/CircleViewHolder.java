/*
 * Caches one circle row's views; CircleAdapter fills them once at inflate and keeps the holder as
 * the view's tag.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

/**
 * Cache, View holder
 */
class CircleViewHolder {
	RelativeLayout layout;
	RoundedImageView avatar;
	TextView titleText;
	TextView personText;
	TextView timeText;

	final CircleAdapter adapter;

	CircleViewHolder(CircleAdapter adapter) {
		this.adapter = adapter;
	}
}
