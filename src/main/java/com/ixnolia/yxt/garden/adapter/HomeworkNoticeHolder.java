/*
 * Caches the grid, avatar, time and name views and the new badge of a homework notice row for
 * reuse by HomeworkNoticeAdapter.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.garden.view.NoScroolGridView;

class HomeworkNoticeHolder {
	final HomeworkNoticeAdapter adapter;
    NoScroolGridView grid;
    RoundedImageView icon;
    TextView timeText, personText;
    ImageView newBadge;
    HomeworkNoticeHolder(HomeworkNoticeAdapter adapter) {
    	this.adapter = adapter;
    }
}
