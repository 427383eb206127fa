/*
 * Caches the row layout and name view of an address row so rebinding skips findViewById.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressHolder {
	final AddressAdapter adapter;
	RelativeLayout layout;
	TextView nameText;

	AddressHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}
}
