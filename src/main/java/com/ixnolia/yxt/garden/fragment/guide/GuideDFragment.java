/*
 * Adds an enter button to the shared guide page and sends the user to LoginActivity. The guide
 * screen is closed so it is left behind.
 */
package com.ixnolia.yxt.garden.fragment.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.LoginActivity;

/**
 * The last page of the first-run guide: its button ends the guide and opens the login.
 */
public class GuideDFragment extends GuideFragment implements View.OnClickListener {

	public GuideDFragment() {
		super(R.string.main_guide_d);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The shared layout and text come from GuideFragment first.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		View enter = view.findViewById(R.id.btn_enter);
		// Only this page turns the button visible and gives it a listener.
		enter.setVisibility(View.VISIBLE);
		enter.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(getActivity(), LoginActivity.class));
		// Closing the host activity means back from the login does not return to the guide.
		getActivity().finish();
	}
}
