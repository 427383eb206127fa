/*
 * Copies a check box change into the ClassInfo at the bound position, so selection is kept in the
 * model and not in recycled views.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.CompoundButton;

class ClassCheckChangeListener implements CompoundButton.OnCheckedChangeListener{
	final ClassSelectAdapter adapter;
	private final int position;

	ClassCheckChangeListener(ClassSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
		adapter.classes.get(position).setSelected(isChecked);
	}
}
