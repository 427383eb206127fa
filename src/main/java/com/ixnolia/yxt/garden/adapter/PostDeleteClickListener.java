/*
 * Forwards a row's delete tap to the hosting MainActivity, passing the row position fixed at bind
 * time.
 */
package com.ixnolia.yxt.garden.adapter;

import android.view.View;

import com.ixnolia.yxt.garden.activity.MainActivity;

/**
 * Created per row; the notice id is looked up only when the tap happens.
 */
class PostDeleteClickListener implements View.OnClickListener {
    final ActivitiesAdapter owner;
    /**
     * Must still index owner.items when clicked, or the lookup fails.
     */
    private final int position;

    PostDeleteClickListener(ActivitiesAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * owner.activity must be a MainActivity. The dialog receives this row's position and notice
     * id.
     */
    public void onClick(View view) {
        ((MainActivity)this.owner.activity).showDeleteDialog(this.position, this.owner.items.get(this.position).getNoticeId());
    }
}
