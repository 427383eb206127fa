/*
 * Adapter from the base class's SubmitListener to MemberActivity.submitSelection, which decides
 * between entering edit mode and deleting the checked members.
 */
package com.ixnolia.yxt.garden.activity;

import com.comprj.base.SubmitListener;

/**
 * Listener that calls the activity's selection submit.
 */
class MemberSubmitListener implements SubmitListener {
    final MemberActivity activity;

    MemberSubmitListener(final MemberActivity activity) {
        this.activity = activity;
    }

    /**
     * Every submit event goes straight to submitSelection, with no state checked here.
     */
    @Override
    public void onSubmit() {

        activity.submitSelection();
    }
}
