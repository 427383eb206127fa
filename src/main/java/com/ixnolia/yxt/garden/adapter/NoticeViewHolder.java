/*
 * Caches the views of one notice row; NoticeAdapter stores it as the row's tag, and
 * NoticeClickListener tags its newIcon with the notice id.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class NoticeViewHolder {
    RoundedImageView avatar;
    TextView content;
    ImageView deleteIcon;
    RelativeLayout layout;
    ImageView newIcon;
    TextView person;
    TextView time;
    TextView title;
    final NoticeAdapter adapter;


    NoticeViewHolder(NoticeAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
