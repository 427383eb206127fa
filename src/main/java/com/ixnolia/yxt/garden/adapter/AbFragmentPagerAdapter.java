/*
 * Pages a fixed list of fragments handed in by a subclass, with the page count equal to the list
 * size.
 */
package com.ixnolia.yxt.garden.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AbFragmentPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;
	
	@Override
	public Fragment getItem(int index) {
		// An index at or beyond the list size falls back to the first fragment rather than reading
		// past the end.
		if(index < fragments.size()) {
			return fragments.get(index);
		}
		return fragments.get(0);
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}

	protected AbFragmentPagerAdapter(FragmentManager manager, ArrayList<Fragment> fragments) {
		super(manager);
		this.fragments = fragments;
	}

}
