/*
 * Lists the contacts of a single BabyInfo, one row per contact. Each row shows the baby's name and
 * that contact's relationship inserted into the R.string.family_relationship text. getCount and
 * getItem read member.getContacts() on every call, so setMember replaces the whole data set. The
 * caller must call notifyDataSetChanged after setMember.
 */
package com.ixnolia.yxt.garden.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.BabyInfo;
import com.ixnolia.yxt.garden.util.StringResFormatter;

public class FamilyAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater = null;

	private BabyInfo member = new BabyInfo();

	public FamilyAdapter(Context context) {
		this.context = context;

		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Stores the reference only; rows change after the next notifyDataSetChanged.
	 */
	public void setMember(BabyInfo member) {
		this.member = member;
	}
	@Override
	public int getCount() {
		return this.member.getContacts().size();
	}

	@Override
	public Object getItem(int position) {
		return this.member.getContacts().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		FamilyViewHolder holder = null;

		if (view == null) {
			view = this.inflater.inflate(R.layout.item_family, null);
			holder = new FamilyViewHolder(this);
			holder.babyNameText = (TextView) view
					.findViewById(R.id.tv_babyName);
			holder.familyNameText = (TextView) view
					.findViewById(R.id.tv_familyName);

			view.setTag(holder);
		} else {
			holder = (FamilyViewHolder) view.getTag();
		}

		// Every row shows the same baby name, because the adapter holds a single member.
		holder.babyNameText.setText(this.member.getBabyName());
		// The contact at this position supplies the relationship value that is passed to the
		// format resource.
		holder.familyNameText.setText(StringResFormatter.format(
				R.string.family_relationship,
				member.getContacts().get(position).getRelationShip()));
		return view;
	}

}
