/*
 * Binds BabyInfo rows to recycled views through StudentViewHolder tags, and on each bind gives the
 * row a new StudentClickListener that reads members and activity directly. No selection state
 * lives in the adapter: the editing, checked and new-message flags are read from each BabyInfo on
 * every getView. Callers change those flags and call notifyDataSetChanged to redraw.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.BabyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of baby members; the editing and checked flags live on each BabyInfo and are read back on
 * every bind.
 */
public class StudentAdapter extends BaseAdapter {
	/**
	 * Package-private: StudentClickListener uses it to build the popup and to find its anchor
	 * view.
	 */
	Activity activity = null;
	private LayoutInflater inflater = null;


	/**
	 * Starts empty, so getCount is 0 before setMembers is called; StudentClickListener reads it
	 * too.
	 */
	List<BabyInfo> members = new ArrayList<BabyInfo>();


	public StudentAdapter(Activity activity) {
		this.activity = activity;

		// Inflater taken from the activity's context and reused for every new row.
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the caller's list reference, so later changes to it show after a redraw; a null list
	 * makes getCount throw.
	 */
	public void setMembers(List<BabyInfo> members) {
		this.members = null;
		this.members = members;
	}

	@Override
	public int getCount() {

		// Reads the current list, so the size follows the caller's changes.
		return members.size();
	}


	@Override
	public Object getItem(int position) {
		return this.members.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		StudentViewHolder holder = null;

		if (view == null) {
			// Only rows without a recycled view are inflated and get a new holder, stored as the
			// view's tag.
			view = inflater.inflate(R.layout.item_member, null);
			holder = new StudentViewHolder(this);

			holder.layout = (RelativeLayout) view
					.findViewById(R.id.layout_member);
			holder.selectIcon = (ImageView) view.findViewById(R.id.iv_select);
			holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			holder.newIcon = (ImageView) view.findViewById(R.id.iv_new);
			view.setTag(holder);

		} else {
			// A recycled row keeps the previous member's state, so every field below is set again
			// on both branches.
			holder = (StudentViewHolder) view.getTag();
		}

		// The name and icon are always replaced, never left from the recycled member.
		holder.nameText.setText(this.members.get(position).getBabyName());
		// Loads the member's icon URL asynchronously into the row with the app-wide display
		// options.
		ImageLoader.getInstance().displayImage(
				this.members.get(position).getBabyIcon(), holder.icon,
				App.getImageOptions());

		// A new listener on each bind, because a recycled row now stands for a different position.
		holder.layout
				.setOnClickListener(new StudentClickListener(this, position,
						holder));

		// Rows in edit mode show the mark; the checked flag picks the filled or the empty drawable.
		if (members.get(position).isEditing() == true) {
			holder.selectIcon.setVisibility(View.VISIBLE);
			if (members.get(position).isChecked() == true) {
				holder.selectIcon.setBackgroundResource(R.drawable.icon_member_selected);
			} else {
				holder.selectIcon.setBackgroundResource(R.drawable.icon_member_unselected);
			}
		} else {
			holder.selectIcon.setVisibility(View.GONE);
		}
		// hasNewMsg alone decides whether newIcon shows.
		if (members.get(position).hasNewMsg() == true) {
			holder.newIcon.setVisibility(View.VISIBLE);
		} else {
			holder.newIcon.setVisibility(View.GONE);
		}

		// Returns the same view, whether it was just inflated or recycled.
		return view;
	}




}
