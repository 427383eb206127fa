/*
 * Left top-bar button on the message screen: it opens the host MainActivity's sliding menu only
 * when the menu is closed, since toggle on an open menu would close it.
 */
package com.ixnolia.yxt.garden.fragment.main;

import com.comprj.common.LBarClickCallBack;
import com.ixnolia.yxt.garden.activity.MainActivity;

class MessageMenuCallback implements LBarClickCallBack {
	final MessageFragment fragment;

	MessageMenuCallback(MessageFragment f) {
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
