/*
 * Caches the views of one day row from BabyGalleryAdapter and is stored as the row's tag, so
 * recycled rows skip findViewById.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.TextView;

import com.ixnolia.yxt.garden.view.NoScroolGridView;

class BabyGalleryViewHolder {
    TextView dayLabel;
    NoScroolGridView imageGrid;
    TextView timeLabel;
    final BabyGalleryAdapter adapter;

    BabyGalleryViewHolder(BabyGalleryAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
