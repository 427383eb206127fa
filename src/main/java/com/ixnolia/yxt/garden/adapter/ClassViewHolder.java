/*
 * Caches a class row's name, selection icon and click area so ClassAdapter can rebind recycled
 * rows.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Cache, View holder
 */
class ClassViewHolder {
	RelativeLayout layout;
	TextView nameText;
	ImageView selectIcon;

	final ClassAdapter adapter;

	ClassViewHolder(ClassAdapter adapter) {
		this.adapter = adapter;
	}
}
