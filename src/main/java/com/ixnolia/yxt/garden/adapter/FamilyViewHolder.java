/*
 * Holds one family row's two text views; FamilyAdapter fills them at inflate and rebinds them on
 * every call.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.TextView;

/**
 * Cache, View holder
 */
class FamilyViewHolder {
	TextView babyNameText;
	TextView familyNameText;

	final FamilyAdapter adapter;

	FamilyViewHolder(FamilyAdapter adapter) {
		this.adapter = adapter;
	}
}
