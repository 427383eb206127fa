/*
 * Shows the help layout, titled with the help string resource.
 */
package com.ixnolia.yxt.garden.activity;

import android.os.Bundle;

import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.R;

public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		setTitleText(getString(R.string.help));
	}
}
