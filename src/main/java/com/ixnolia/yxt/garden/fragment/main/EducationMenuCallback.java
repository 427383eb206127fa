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
		if ((this.fragment.h() instanceof MainActivity)) {
			if (!((MainActivity) this.fragment
					.h()).getSlidingMenu()
					.c())
				((MainActivity) this.fragment.h())
						.getSlidingMenu().a();
		} else {
			this.fragment.h().finish();
		}
	}
}
