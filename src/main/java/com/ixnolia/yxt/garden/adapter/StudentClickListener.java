/*
 * Made fresh by StudentAdapter on every bind, holding that row's position and holder. It reads the
 * member's flags at tap time and changes the row's icon directly, or opens a MemberPopup.
 */
package com.ixnolia.yxt.garden.adapter;

import android.view.View;

import com.comprj.common.CommonPopupWindow;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.view.MemberPopup;

/**
 * Row tap: flips checked on a member in edit mode, or opens the member popup otherwise.
 */
class StudentClickListener implements View.OnClickListener {

	private final int position;
	/**
	 * Matches the row as last bound, because every bind replaces this listener.
	 */
	private final StudentViewHolder holder;
	final StudentAdapter adapter;

	StudentClickListener(StudentAdapter adapter, int position, StudentViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// Edit mode is checked when the tap happens, not when the row was bound.
		if (adapter.members.get(position).isEditing() == true) {
			holder.selectIcon.setVisibility(View.VISIBLE);

			// Updates the icon in place, without redrawing the list.
			adapter.members.get(position).setChecked(!adapter.members.get(position).isChecked());
			// The flag was flipped just above, so the icon shows the new state.
			if (adapter.members.get(position).isChecked() == true) {
				holder.selectIcon.setBackgroundResource(R.drawable.icon_member_selected);
			} else {
				holder.selectIcon.setBackgroundResource(R.drawable.icon_member_unselected);
			}
		} else {
			// The popup gets the tapped member's BabyInfo from the live list.
			final MemberPopup popup = new MemberPopup(adapter.activity, adapter.members.get(position));
			final CommonPopupWindow controller = new CommonPopupWindow(popup);
			// The popup is linked to its window controller before it is shown.
			popup.setPopup(controller);
			// Anchored to the first layout_member the activity finds, not necessarily the tapped
			// row.
			controller.show(adapter.activity.findViewById(R.id.layout_member));
		}
	}
}
