/*
 * Opens RegisterClauseActivity from the garden data screen, with no extras and no result expected.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.view.View;

class InputGardenDataClauseClickListener implements
		View.OnClickListener {
	final InputGardenDataActivity activity;
	

	InputGardenDataClauseClickListener(
			InputGardenDataActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,RegisterClauseActivity.class));
		
	}

}
