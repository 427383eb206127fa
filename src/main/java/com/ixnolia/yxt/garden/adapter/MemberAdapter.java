/*
 * Binds a list of Teacher records to member rows showing a name, an avatar, a selection icon and a
 * new-message badge. getView inflates a row or reuses one through its MemberViewHolder tag, loads
 * the avatar with the shared image options, and attaches a fresh MemberClickListener holding the
 * row's position and holder. Selection state lives on each Teacher rather than in the views, so
 * MemberClickListener can flip it and any later bind redraws the same icon. members is
 * package-private because that listener reads it.
 */
package com.ixnolia.yxt.garden.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.Teacher;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists teachers. A check icon appears on selectable members, and hasNewMsg drives the new badge.
 */
public class MemberAdapter extends BaseAdapter {
	private Activity activity = null;
	List<Teacher> members = new ArrayList<Teacher>();
	private LayoutInflater inflater = null;

	public MemberAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Swaps the list by reference without refreshing; callers must call notifyDataSetChanged for
	 * the rows to show it.
	 */
	public void setMembers(List<Teacher> members) {
		this.members = null;
		this.members = members;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_member, null);
			holder = new MemberViewHolder(this);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_member);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.newIcon = (ImageView) convertView.findViewById(R.id.iv_new);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}
		holder.name.setText(members.get(position).getTeacherName());
		ImageLoader.getInstance().displayImage(members.get(position).getTeacherIcon(), holder.avatar,
				App.getImageOptions());
		// A new listener per bind ties a recycled row to its current position rather than the one
		// it was first built for.
		holder.layout.setOnClickListener(new MemberClickListener(this, position, holder));
		// isEditing decides whether the check icon shows at all. isChecked picks the selected or
		// unselected drawable.
		if (members.get(position).isEditing()) {
			holder.selectIcon.setVisibility(View.VISIBLE);
			if (members.get(position).isChecked()) {
				holder.selectIcon.setBackgroundResource(R.drawable.icon_member_selected);
			} else {
				holder.selectIcon.setBackgroundResource(R.drawable.icon_member_unselected);
			}
		} else {
			holder.selectIcon.setVisibility(View.GONE);
		}

		if (members.get(position).hasNewMsg()) {
			holder.newIcon.setVisibility(View.VISIBLE);
		} else {
			holder.newIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
