/*
 * Left top-bar button whose role depends on the host. In MainActivity it opens the sliding menu if
 * it is closed and never closes it; in any other host it finishes the activity, acting as back.
 */
package com.ixnolia.yxt.garden.fragment.main;

import com.comprj.common.LBarClickCallBack;
import com.ixnolia.yxt.garden.activity.MainActivity;

class EducationMenuCallback implements LBarClickCallBack {
	final EducationCirclesFragment fragment;

	EducationMenuCallback(EducationCirclesFragment f) {
		this.fragment = f;
	}

	@Override
	public void onLBarClick() {
		if ((this.fragment.getActivity() instanceof MainActivity)) {
			if (!((MainActivity) this.fragment
					.getActivity()).getSlidingMenu()
					.isMenuShowing())
				((MainActivity) this.fragment.getActivity())
						.getSlidingMenu().toggle();
		} else {
			this.fragment.getActivity().finish();
		}
	}
}
