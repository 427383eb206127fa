package com.ixnolia.yxt.garden.adapter;

import android.view.View;

import com.ixnolia.yxt.garden.model.UserInfo;

class ConfirmDeleteListener implements View.OnClickListener {
    final SubsAccountAdapter adapter;
    private final AccountViewHolder holder;
    private final UserInfo account;

    ConfirmDeleteListener(SubsAccountAdapter adapter, AccountViewHolder holder, UserInfo account) {
        this.adapter = adapter;
        this.holder = holder;
        this.account = account;
    }

    public void onClick(View v) {
        // Taps count only while the button is fully opaque, that is, once a fade-in has started. A
        // faded-out button ignores them.
        if(this.holder.deleteButton.getAlpha() == 1.0f) {
            this.adapter.confirmDelete(this.account.getUid());
        }
    }
}
