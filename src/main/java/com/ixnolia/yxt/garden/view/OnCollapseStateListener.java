package com.ixnolia.yxt.garden.view;

/**
 * Told the new state when the user expands or collapses a CollapsibleTextView.
 */
public interface OnCollapseStateListener {
    void onStateChanged(int state);
}
