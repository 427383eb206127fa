/*
 * Passes a class row tap to the host activity as its position, but only if the activity implements
 * OnClassClickListener.
 */
package com.ixnolia.yxt.garden.adapter;

import android.view.View;

class ClassClickListener implements View.OnClickListener {

	final ClassAdapter adapter;
	private final int position;

	ClassClickListener(ClassAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (this.adapter.activity instanceof OnClassClickListener) {
			((OnClassClickListener) this.adapter.activity).onClassClick(this.position);
		}
	}
}
