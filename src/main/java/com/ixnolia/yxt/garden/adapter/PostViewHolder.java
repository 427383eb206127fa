/*
 * Caches the views of one post row for ActivitiesAdapter: avatar, collapsible content, delete
 * image, picture grid, and person, title and time labels.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.garden.view.CollapsibleTextView;
import com.ixnolia.yxt.garden.view.NoScroolGridView;

class PostViewHolder {
    RoundedImageView icon;
    CollapsibleTextView contentText;
    ImageView deleteImage;
    NoScroolGridView grid;
    TextView personText;
    TextView titleText;
    TextView timeText;
    final ActivitiesAdapter owner;

    PostViewHolder(ActivitiesAdapter owner) {
        super();
        this.owner = owner;
    }
}
