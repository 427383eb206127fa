/*
 * Implemented by an activity to receive a tapped address's code and name.
 */
package com.ixnolia.yxt.garden.adapter;

public interface AddressSelectListener {
	public void onAddressSelected(String addrCode, String addrName);
}
