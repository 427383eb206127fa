/*
 * Caches the layout, icon and two text views of a homework row for HomeworkSelectedAdapter.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HomeworkSelectedHolder {
	final HomeworkSelectedAdapter adapter;
	RelativeLayout layout;
	ImageView icon;
	TextView nameText, contentText;

	HomeworkSelectedHolder(HomeworkSelectedAdapter adapter) {
		this.adapter = adapter;
	}
}
