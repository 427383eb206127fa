/*
 * Left top-bar button on the activities screen: it opens the host MainActivity's sliding menu and
 * does nothing when the menu is already showing, since toggle would close it.
 */
package com.ixnolia.yxt.garden.fragment.main;

import com.comprj.common.LBarClickCallBack;
import com.ixnolia.yxt.garden.activity.MainActivity;

class ActivitiesMenuCallback implements LBarClickCallBack {
	final ActivitiesFragment fragment;

	ActivitiesMenuCallback(ActivitiesFragment f) {
		this.fragment = f;
	}

	@Override
	public void onLBarClick() {
		if (!((MainActivity) this.fragment.getActivity()).getSlidingMenu()
				.isMenuShowing())
			((MainActivity) this.fragment.getActivity()).getSlidingMenu()
					.toggle();
	}
}
