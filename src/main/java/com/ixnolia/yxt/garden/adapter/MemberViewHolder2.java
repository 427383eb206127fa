package com.ixnolia.yxt.garden.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Cache, View holder
 */
class MemberViewHolder2 {
	/**
	 * Filled once at inflation; recycled rows reuse them through the view tag.
	 */
	RelativeLayout layout;
	ImageView selectIcon;
	ImageView icon;
	TextView nameText;
	ImageView newIcon;
	final MemberAdapter2 adapter;

	MemberViewHolder2(MemberAdapter2 adapter) {
		this.adapter = adapter;
	}
}
