package com.ixnolia.yxt.garden.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.garden.view.CollapsibleTextView;
import com.ixnolia.yxt.garden.view.NoScroolGridView;

/**
 * Row views cached for one post in ActivitiesAdapter, bound to their owning adapter.
 */
class PostViewHolder {
    RoundedImageView avatar;
    CollapsibleTextView collapsibleText;
    ImageView icon;
    NoScroolGridView imageGrid;
    TextView name;
    TextView text;
    TextView time;
    final ActivitiesAdapter owner;

    PostViewHolder(ActivitiesAdapter activitiesView) {
        super();
        this.owner = activitiesView;
    }
}
