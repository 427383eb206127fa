/*
 * Right top-bar button on the education circles screen: it starts CreatPostsActivity with request
 * code 512 through the host activity, so the result goes to the activity's onActivityResult, not
 * the fragment's.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.content.Intent;

import com.comprj.common.RBarClickCallBack;
import com.ixnolia.yxt.garden.activity.babycircle.CreatPostsActivity;

class CreatePostCallback implements RBarClickCallBack {
	final EducationCirclesFragment fragment;

	CreatePostCallback(EducationCirclesFragment f) {
		this.fragment = f;
	}

	@Override
	public void onRBarClick() {
		this.fragment
				.getActivity()
				.startActivityForResult(
						new Intent(this.fragment.getActivity(),
								CreatPostsActivity.class),
						512);
	}
}
