package com.ixnolia.yxt.garden.adapter;

import android.view.View;

import com.comprj.common.CommonPopupWindow;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.view.MemberPopup;

/**
 * Row tap: flips editable on a selected member, or opens the member popup for an unselected one.
 */
class MemberClickListener2 implements View.OnClickListener {

	private final int position;
	private final MemberViewHolder2 holder;
	final MemberAdapter2 adapter;

	MemberClickListener2(MemberAdapter2 adapter, int position, MemberViewHolder2 holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		if (adapter.members.get(position).isSelected() == true) {
			holder.selectIcon.setVisibility(View.VISIBLE);

			// Updates the icon in place, without redrawing the list.
			adapter.members.get(position).setEditable(!adapter.members.get(position).isEditable());
			if (adapter.members.get(position).isEditable() == true) {
				holder.selectIcon.setBackgroundResource(R.drawable.icon_member_selected);
			} else {
				holder.selectIcon.setBackgroundResource(R.drawable.icon_member_unselected);
			}
		} else {
			final MemberPopup popup = new MemberPopup(adapter.activity, adapter.members.get(position));
			final CommonPopupWindow controller = new CommonPopupWindow(popup);
			popup.setCallback(controller);
			// Anchored to the first layout_member the activity finds, not necessarily the tapped
			// row.
			controller.show(adapter.activity.findViewById(R.id.layout_member));
		}
	}
}
