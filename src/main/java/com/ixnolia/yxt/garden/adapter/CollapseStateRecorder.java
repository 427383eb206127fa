/*
 * One listener per feed row, bound to a fixed position. It looks up the row's notice id in
 * owner.items only when a state is reported, and stores that state in owner.collapseStates.
 */
package com.ixnolia.yxt.garden.adapter;

import com.ixnolia.yxt.garden.view.OnCollapseStateListener;

/**
 * Records in collapseStates the latest collapse state reported for a post, keyed by its notice id.
 */
class CollapseStateRecorder implements OnCollapseStateListener {
    final ActivitiesAdapter owner;
    /**
     * Read at report time, so owner.items must still hold this row at this index.
     */
    private final int position;

    CollapseStateRecorder(ActivitiesAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onStateChanged(int state) {
        // Removing before the put gives the same result as a plain put: one entry per id.
        if(this.owner.collapseStates.containsKey(this.owner.items.get(this.position).getNoticeId())) {
            this.owner.collapseStates.remove(this.owner.items.get(this.position).getNoticeId());
        }

        // The stored value is the int state exactly as the view reported it.
        this.owner.collapseStates.put(this.owner.items.get(this.position).getNoticeId(), state);
    }
}
