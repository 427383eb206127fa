/*
 * Caches the views of an education-circle row, including the unread counter, so EduCircleAdapter
 * binds data without repeated view lookups.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.garden.view.UnReadMsgCountTextView;

class EduCircleHolder {
	final EduCircleAdapter adapter;
	RelativeLayout layout;
	RoundedImageView icon;
	TextView titleText, contentText, timeText;
	UnReadMsgCountTextView unreadDot;

	EduCircleHolder(EduCircleAdapter adapter) {
		this.adapter = adapter;
	}
}
