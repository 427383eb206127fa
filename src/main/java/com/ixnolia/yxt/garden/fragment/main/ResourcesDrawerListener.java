/*
 * Opens MainActivity's sliding menu for ResourcesFragment when it is hidden and leaves a showing
 * menu as it is; a host other than MainActivity makes the cast fail.
 */
package com.ixnolia.yxt.garden.fragment.main;

import com.comprj.common.OnDrawerToggleListener;
import com.ixnolia.yxt.garden.activity.MainActivity;

class ResourcesDrawerListener implements OnDrawerToggleListener {
	final ResourcesFragment fragment;
	ResourcesDrawerListener(ResourcesFragment f) {
		this.fragment = f;
	}
	@Override
	public void onDrawerToggle() {
		if (!((MainActivity) fragment.getActivity()).getSlidingMenu().isMenuShowing()) {
			((MainActivity) fragment.getActivity()).getSlidingMenu().toggle();
		}
	}
}
