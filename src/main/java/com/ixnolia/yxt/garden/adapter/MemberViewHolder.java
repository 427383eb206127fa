/*
 * Caches the views of one member row; MemberAdapter stores it as the row's tag, and
 * MemberClickListener updates its select icon.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MemberViewHolder {
    RelativeLayout layout;
    ImageView selectIcon;
    ImageView avatar;
    TextView name;
    ImageView newIcon;
    final MemberAdapter adapter;

    MemberViewHolder(MemberAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
