/*
 * Supplies the third guide page its text; GuideFragment builds the view.
 */
package com.ixnolia.yxt.garden.fragment.guide;

import com.ixnolia.yxt.garden.R;

/**
 * A page of the first-run guide.
 */
public class GuideCFragment extends GuideFragment {

	public GuideCFragment() {
		super(R.string.main_guide_c);
	}
}
