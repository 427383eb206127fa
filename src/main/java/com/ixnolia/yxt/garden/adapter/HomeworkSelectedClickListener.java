/*
 * Opens the tapped homework's url through an ACTION_VIEW Intent started from the adapter's
 * context.
 */
package com.ixnolia.yxt.garden.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HomeworkSelectedClickListener implements View.OnClickListener {
	final HomeworkSelectedAdapter adapter;
	private final int position;

	HomeworkSelectedClickListener(HomeworkSelectedAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// An empty url makes the tap do nothing; any other value is parsed with Uri.parse.
		if (!"".equals(adapter.items.get(position).getUrl())) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(adapter.items.get(position).getUrl()));
			adapter.context.startActivity(intent);
		}
	}
}
