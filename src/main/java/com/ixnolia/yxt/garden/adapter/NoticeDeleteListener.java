/*
 * Forwards a tap on a notice's delete icon to NoticeListActivity.confirmDelete with the row's
 * position and notice id; the adapter's activity must be a NoticeListActivity or the cast throws.
 */
package com.ixnolia.yxt.garden.adapter;

import android.view.View;

import com.ixnolia.yxt.garden.activity.NoticeListActivity;

class NoticeDeleteListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final int position;

    NoticeDeleteListener(NoticeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        ((NoticeListActivity)this.adapter.activity)
                .confirmDelete(this.position, this.adapter.notices.get(this.position).getNoticeId());
    }
}
