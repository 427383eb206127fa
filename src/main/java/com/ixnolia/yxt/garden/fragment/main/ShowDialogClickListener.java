/*
 * Click handler that builds a new OpenContactsDialog on the fragment's host activity and shows it
 * on each click.
 */
package com.ixnolia.yxt.garden.fragment.main;

import android.view.View;

import com.ixnolia.yxt.garden.view.OpenContactsDialog;

class ShowDialogClickListener implements View.OnClickListener {
	final ActivitiesFragment fragment;

	ShowDialogClickListener(ActivitiesFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		new OpenContactsDialog(this.fragment.getActivity()).show();
	}
}
