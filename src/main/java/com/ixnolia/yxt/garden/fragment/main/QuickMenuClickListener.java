/*
 * Click handler that shows QuickMenuView in a CommonPopupWindow anchored to the host's layout_main
 * view. The view is handed its popup before show, so it holds the window it is displayed in.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.view.View;

import com.comprj.common.CommonPopupWindow;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.view.QuickMenuView;

class QuickMenuClickListener implements View.OnClickListener {
	final ActivitiesFragment fragment;

	QuickMenuClickListener(ActivitiesFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		QuickMenuView view = new QuickMenuView(this.fragment.getActivity());
		CommonPopupWindow popupWindow = new CommonPopupWindow(view);
		view.setPopupWindow(popupWindow);
		popupWindow.show(this.fragment.getActivity()
				.findViewById(R.id.layout_main));
	}
}
