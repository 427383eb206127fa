/*
 * Plain holder of one member row's views, created once at inflation and shared with that row's
 * listeners.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Cache, View holder
 */
class StudentViewHolder {
	/**
	 * Filled once at inflation; recycled rows reuse them through the view tag.
	 */
	RelativeLayout layout;
	/**
	 * StudentClickListener also changes this view directly on taps in edit mode.
	 */
	ImageView selectIcon;
	ImageView icon;
	TextView nameText;
	ImageView newIcon;
	final StudentAdapter adapter;

	StudentViewHolder(StudentAdapter adapter) {
		this.adapter = adapter;
	}
}
