/*
 * Implemented by an activity that hosts ClassSelectAdapter, to receive tapped row positions.
 */
package com.ixnolia.yxt.garden.adapter;

public interface OnClassSelectListener {

	public void onClassSelect(int which);

}
