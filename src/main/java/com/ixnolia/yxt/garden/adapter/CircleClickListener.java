/*
 * Opens the detail screen for the notice at the bound position, passing it as a Serializable under
 * "notice". It adds "myPost" as true only when the host is MyCirclePostsActivity. The position is
 * read against the adapter's current list at click time.
 */
package com.ixnolia.yxt.garden.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnolia.yxt.garden.activity.babycircle.CirlePostsDetailActivity;
import com.ixnolia.yxt.garden.activity.babycircle.MyCirclePostsActivity;

class CircleClickListener implements View.OnClickListener {

	final CircleAdapter adapter;
	private final int position;

	CircleClickListener(CircleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity,
				CirlePostsDetailActivity.class);
		Bundle bundle = new Bundle();
		if (this.adapter.activity instanceof MyCirclePostsActivity) {
			bundle.putBoolean("myPost", true);
		}
		bundle.putSerializable("notice", this.adapter.circles.get(position));
		intent.putExtras(bundle);
		this.adapter.activity.startActivity(intent);
	}
}
