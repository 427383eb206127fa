/*
 * Shows the about-us layout and title, and sets a WebsiteClickListener built around this activity
 * as the website button's click handler.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Bundle;

import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.R;

public class AboutUsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		setTitleText(getString(R.string.about_us));
		findViewById(R.id.btn_website).setOnClickListener(new WebsiteClickListener(this));
	}

}
