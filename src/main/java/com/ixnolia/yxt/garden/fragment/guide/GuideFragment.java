/*
 * Shared base of the guide pages: subclasses pass a string resource, and onCreateView inflates
 * fragment_guide and shows that text.
 */
package com.ixnolia.yxt.garden.fragment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.comprj.base.BaseFragment;
import com.ixnolia.yxt.garden.R;

/**
 * A page of the first-run guide: its text.
 */
abstract class GuideFragment extends BaseFragment {

	/**
	 * A string resource id, not text; subclasses set it in their no-argument constructors.
	 */
	private final int text;

	GuideFragment(int text) {
		this.text = text;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// container is used only for layout parameters; the framework attaches the view.
		View view = inflater.inflate(R.layout.fragment_guide, container, false);
		((TextView) view.findViewById(R.id.tv_guide)).setText(text);
		return view;
	}
}
