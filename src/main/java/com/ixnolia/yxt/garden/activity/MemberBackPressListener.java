package com.ixnolia.yxt.garden.activity;

import com.comprj.base.BackCallback;

/**
 * Back listener that forwards to the activity's back handling.
 */
class MemberBackPressListener implements BackCallback {
    final MemberActivity activity;

    MemberBackPressListener(final MemberActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to the activity, so this path behaves exactly like the back key.
     */
    @Override
    public void onBack() {
        activity.onBackPressed();
    }
}
