/*
 * Implemented by an activity that hosts ClassAdapter, to receive the tapped row's position.
 */
package com.ixnolia.yxt.garden.adapter;

public interface OnClassClickListener {

	public void onClassClick(int which);

}
