/*
 * Passes the tapped row's bound position to the host activity when the activity implements
 * OnClassSelectListener; otherwise the tap does nothing.
 */
package com.ixnolia.yxt.garden.adapter;

import android.view.View;

class ClassSelectClickListener implements View.OnClickListener {

	final ClassSelectAdapter adapter;
	private final int position;

	ClassSelectClickListener(ClassSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (this.adapter.activity instanceof OnClassSelectListener) {
			((OnClassSelectListener) this.adapter.activity).onClassSelect(this.position);
		}
	}
}
