/*
 * Caches the views of one sub-account row, so SubsAccountAdapter.getView finds them once and the
 * row's listeners can reach its delete icon and button.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class AccountViewHolder {
    RoundedImageView avatar;
    TextView name;
    TextView tel;
    ImageView deleteIcon;
    Button deleteButton;
    final SubsAccountAdapter adapter;

    AccountViewHolder(SubsAccountAdapter adapter) {
        this.adapter = adapter;
    }
}
