/*
 * Handles a tap on a row's delete icon by turning the icon and fading the row's delete button in
 * or out together, through the adapter's helpers.
 */
package com.ixnolia.yxt.garden.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final SubsAccountAdapter adapter;
    private final AccountViewHolder holder;

    DeleteClickListener(SubsAccountAdapter adapter, AccountViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        this.adapter.toggleExpand(this.holder.deleteIcon);
        this.adapter.fadeToggle(this.holder.deleteButton);
    }
}
