/*
 * Shows classes for multiple selection, with one check box per row, and keeps each row's state in
 * its ClassInfo's selected flag. getView restores each box from the model, then attaches
 * ClassCheckChangeListener to write user changes back. A tap on the row flips the box through
 * CheckToggleListener, so it follows the same path as a tap on the box.
 */
package com.ixnolia.yxt.garden.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.ClassInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectAdapter extends BaseAdapter {
	Activity activity = null;
	private LayoutInflater inflater = null;

	/**
	 * Package-visible so ClassCheckChangeListener can update the selected flag of items.
	 */
	List<ClassInfo> classes = new ArrayList<ClassInfo>();

	public ClassSelectAdapter(Activity activity) {
		this.activity = activity;

		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	public void setClasses(List<ClassInfo> classes) {
		this.classes = null;
		this.classes = classes;
	}

	@Override
	public int getCount() {
		if (this.classes.size() > 0) {
			return this.classes.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return this.classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ClassSelectViewHolder holder = null;

		if (view == null) {
			view = this.inflater.inflate(R.layout.item_class_select, null);
			holder = new ClassSelectViewHolder(this);

			holder.layout = (RelativeLayout) view
					.findViewById(R.id.layout_class);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);

			view.setTag(holder);
		} else {
			holder = (ClassSelectViewHolder) view.getTag();
		}

		holder.nameText.setText(this.classes.get(position).getClassName());

		// The old listener is detached first; otherwise restoring the state would fire it. For
		// example, a row reused from checked position 0 for unchecked position 5 would mark item 0
		// unselected.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(this.classes.get(position).isSelected());

		holder.layout.setOnClickListener(new ClassSelectClickListener(this, position));

		// Attached only after the state is restored, so only changes made by the user reach the
		// model.
		holder.checkBox.setOnCheckedChangeListener(new ClassCheckChangeListener(this, position));
		// A row tap toggles the box, which fires the listener attached just above.
		holder.layout.setOnClickListener(new CheckToggleListener(this, holder));

		return view;
	}


}
