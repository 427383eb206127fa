/*
 * Holds the image view of a GalleryAdapter cell plus a reference to that adapter.
 */
package com.ixnolia.yxt.garden.adapter;

import com.makeramen.RoundedImageView;

class NestedGridHolder {
	final GalleryAdapter gridAdapter;
    RoundedImageView image;
    NestedGridHolder(GalleryAdapter gridAdapter) {
    	this.gridAdapter = gridAdapter;
    }
}
