/*
 * Click handler that starts CreatClassActiity with request code 4096 through the fragment, so the
 * result is delivered to the fragment's own onActivityResult.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.content.Intent;
import android.view.View;

import com.ixnolia.yxt.garden.activity.CreatClassActiity;

class CreateClassClickListener implements View.OnClickListener {
	final ActivitiesFragment fragment;

	CreateClassClickListener(ActivitiesFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(),
				CreatClassActiity.class);
		this.fragment.startActivityForResult(intent,
				4096);
	}
}
