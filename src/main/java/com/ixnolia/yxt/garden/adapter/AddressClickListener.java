/*
 * Click handler for an address row that reports the code and name at its captured position.
 */
package com.ixnolia.yxt.garden.adapter;

import android.view.View;

class AddressClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final int position;

	AddressClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// If the hosting activity does not implement AddressSelectListener, the tap does nothing.
		if (adapter.activity instanceof AddressSelectListener) {
			((AddressSelectListener) adapter.activity).onAddressSelected(
					adapter.items.get(position).getCode(),
					adapter.items.get(position).getName());
		}
	}
}
