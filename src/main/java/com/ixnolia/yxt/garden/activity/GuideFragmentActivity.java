/*
 * Builds a swipeable guide: a GuideFragmentAdapter supplies the pages to a ViewPager, and a
 * CirclePageIndicator bound to that pager marks the current page.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.adapter.GuideFragmentAdapter;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class GuideFragmentActivity extends FragmentActivity {
	GuideFragmentAdapter adapter;
	ViewPager pager;
	PageIndicator mIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.simple_circles);

		adapter = new GuideFragmentAdapter(getSupportFragmentManager());

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// The adapter must be set first, because CirclePageIndicator.setViewPager throws when the
		// pager has no adapter.
		mIndicator.setViewPager(pager);

	}
}
