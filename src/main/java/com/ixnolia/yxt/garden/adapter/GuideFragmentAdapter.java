/*
 * Supplies the four guide pages to a view pager and their titles and icons to a page indicator.
 * The page count is fixed at the length of TITLES, and getItem builds a new fragment for the
 * position on each call.
 */
package com.ixnolia.yxt.garden.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.comprj.base.BaseFragment;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.fragment.guide.GuideAFragment;
import com.ixnolia.yxt.garden.fragment.guide.GuideBFragment;
import com.ixnolia.yxt.garden.fragment.guide.GuideCFragment;
import com.ixnolia.yxt.garden.fragment.guide.GuideDFragment;
import com.viewpagerindicator.IconPagerAdapter;

public class GuideFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	
	protected static final String[] TITLES = new String[] { 
	  "A","B","C","D"
	};
	   
	/**
	 * All four entries point to the same drawable, so every indicator icon is identical.
	 */
	protected static final int[] ICON_RES = new int[] { 
		R.drawable.ic_app,
		R.drawable.ic_app, R.drawable.ic_app, R.drawable.ic_app
	};
	   
	/**
	 * Four, taken from TITLES so titles and pages stay aligned.
	 */
	private int count = TITLES.length;
	   
	public GuideFragmentAdapter(FragmentManager fm) {
	   super(fm);
	}
	   
	/**
	 * Positions 0 to 3 map to GuideA to GuideD; any other position gets GuideA.
	 */
	@Override
	public Fragment getItem(int position) {
		BaseFragment currentFragment = null;
		if (position == 0) {
			if (currentFragment == null) {
				currentFragment = new GuideAFragment();
			}
		} else if (position == 1) {
			if (currentFragment == null) {
				currentFragment = new GuideBFragment();
		        
			}
		} else if (position == 2) {
			if (currentFragment == null) {
				currentFragment = new GuideCFragment();
		       
			}
		} else if (position == 3) {
			if (currentFragment == null) {
				currentFragment = new GuideDFragment();
		        
			}
		} else if(currentFragment == null) {
			currentFragment = new GuideAFragment();
		}
		return currentFragment;
	}
	   
	@Override
	public int getCount() {
	   return count;
	}
	   
	@Override
	public CharSequence getPageTitle(int position) {
	    // The modulo wraps out-of-range positions; position 5 gives 5 % 4 = 1, title B.
	    return TITLES[position % TITLES.length];
	}
	   
	@Override
	public int getIconResId(int position) {
	    return ICON_RES[position % ICON_RES.length];
	}
}
