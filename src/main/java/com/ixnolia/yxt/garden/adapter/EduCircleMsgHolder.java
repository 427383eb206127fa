/*
 * Caches the item layout, text views and picture of an article row so EduCircleMsgAdapter rebinds
 * without lookups.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class EduCircleMsgHolder {
	final EduCircleMsgAdapter adapter;
	LinearLayout layout;
	TextView titleText;
	TextView timeText;
	TextView contentText;
	TextView lookAllText;
	ImageView pic;

	EduCircleMsgHolder(EduCircleMsgAdapter adapter) {
		this.adapter = adapter;
	}
}
