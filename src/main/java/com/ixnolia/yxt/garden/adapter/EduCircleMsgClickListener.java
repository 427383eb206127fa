/*
 * Opens EduCircleDetailActivity for the tapped article, passing the adapter's title and the
 * article's url as the extras title and url.
 */
package com.ixnolia.yxt.garden.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnolia.yxt.garden.activity.educircle.EduCircleDetailActivity;

class EduCircleMsgClickListener implements View.OnClickListener {
	final EduCircleMsgAdapter adapter;
	private final int position;

	EduCircleMsgClickListener(EduCircleMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				EduCircleDetailActivity.class);
		intent.putExtra("title", adapter.title);
		// The item is read at click time, so the list must still hold this position.
		intent.putExtra("url", adapter.items.get(position).getUrl());
		adapter.activity.startActivity(intent);

	}
}
