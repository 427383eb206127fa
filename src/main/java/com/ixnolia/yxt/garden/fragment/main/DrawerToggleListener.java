/*
 * Drawer-toggle callback for NewEduCircleFragment: inside MainActivity it opens the sliding menu
 * only when it is hidden; under any other host it finishes that activity instead.
 */
package com.ixnolia.yxt.garden.fragment.main;

import com.comprj.common.OnDrawerToggleListener;
import com.ixnolia.yxt.garden.activity.MainActivity;

class DrawerToggleListener implements OnDrawerToggleListener {
	final NewEduCircleFragment fragment;
	DrawerToggleListener(NewEduCircleFragment f) {
		this.fragment = f;
	}

	@Override
	public void onDrawerToggle() {
		if (fragment.getActivity() instanceof MainActivity) {
			// A menu that is already showing is left open, so toggle() never closes it here.
			if (!((MainActivity) fragment.getActivity()).getSlidingMenu().isMenuShowing()) {
				((MainActivity) fragment.getActivity()).getSlidingMenu().toggle();
			}
		} else {
			fragment.getActivity().finish();
		}
	}
}
