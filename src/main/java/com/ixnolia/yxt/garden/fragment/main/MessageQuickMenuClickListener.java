package com.ixnolia.yxt.garden.fragment.main;

import android.view.View;

import com.comprj.common.CommonPopupWindow;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.view.QuickMenuView;

/**
 * Opens a new QuickMenuView popup over the activity's main layout on every click.
 */
class MessageQuickMenuClickListener implements View.OnClickListener {
	final MessageFragment fragment;
	MessageQuickMenuClickListener(MessageFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {

		QuickMenuView view = new QuickMenuView(fragment.getActivity());
		CommonPopupWindow popwindowBuilder = new CommonPopupWindow(view);
		// The menu view receives its popup helper before the popup is shown.
		view.setPopupWindow(popwindowBuilder);
		popwindowBuilder.show(fragment.getActivity().findViewById(R.id.layout_main));
	}
}
