/*
 * Handles a tap on a member row. While that Teacher is in editing mode, it flips the checked flag
 * and redraws the row's icon directly, without notifying the adapter. Outside editing mode the tap
 * does nothing.
 */
package com.ixnolia.yxt.garden.adapter;

import android.view.View;

import com.ixnolia.yxt.garden.R;

class MemberClickListener implements View.OnClickListener {
    final MemberAdapter adapter;
    private final int position;
    private final MemberViewHolder holder;

    MemberClickListener(MemberAdapter adapter, int position, MemberViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public void onClick(View v) {
        if(this.adapter.members.get(this.position).isEditing()) {
            // Covers a member switched into editing mode since the row was last bound.
            this.holder.selectIcon.setVisibility(View.VISIBLE);
            this.adapter.members.get(this.position).setChecked(!this.adapter.members.get(this.position).isChecked());
            if(this.adapter.members.get(this.position).isChecked()) {
                this.holder.selectIcon.setBackgroundResource(R.drawable.icon_member_selected);
            } else {
                this.holder.selectIcon.setBackgroundResource(R.drawable.icon_member_unselected);
            }
        }
    }
}
