/*
 * Supplies the first guide page its text; the layout comes from GuideFragment.
 */
package com.ixnolia.yxt.garden.fragment.guide;

import com.ixnolia.yxt.garden.R;

/**
 * A page of the first-run guide.
 */
public class GuideAFragment extends GuideFragment {

	public GuideAFragment() {
		super(R.string.main_guide_a);
	}
}
