/*
 * Shows a list of class names in which one row is marked as current. The marked row is the one
 * whose position equals the global AppState.currentClassIndex, not a field of this adapter. A row
 * tap is passed to the host activity through ClassClickListener. The adapter never changes
 * currentClassIndex itself, so whoever changes it must call notifyDataSetChanged to move the mark.
 */
package com.ixnolia.yxt.garden.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.ClassInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends BaseAdapter {
	Activity activity = null;
	private LayoutInflater inflater = null;

	private List<ClassInfo> classes = new ArrayList<ClassInfo>();

	public ClassAdapter(Activity activity) {
		this.activity = activity;

		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Stores the given list by reference and does not notify the view.
	 */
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
		ClassViewHolder holder = null;

		if (view == null) {
			view = this.inflater.inflate(R.layout.item_class, null);
			holder = new ClassViewHolder(this);

			holder.layout = (RelativeLayout) view
					.findViewById(R.id.layout_class);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			holder.selectIcon = (ImageView) view.findViewById(R.id.iv_select);

			view.setTag(holder);
		} else {
			holder = (ClassViewHolder) view.getTag();
		}

		holder.nameText.setText(this.classes.get(position).getClassName());
		// A listener is rebuilt on every bind so a recycled row reports its current position.
		holder.layout.setOnClickListener(new ClassClickListener(this, position));

		// Both branches set the icon, because a recycled row may still show it from an earlier
		// position; for example, with currentClassIndex 2 only row 2 is VISIBLE, and a value such
		// as -1 marks no row.
		if (position == AppState.currentClassIndex) {
			holder.selectIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectIcon.setVisibility(View.GONE);
		}

		return view;
	}

}
