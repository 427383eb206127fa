/*
 * Shows an unread count or a bare dot in one TextView. Both setters replace the text and set the
 * visibility, so whichever is called last wins.
 */
package com.ixnolia.yxt.garden.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Unread badge: a count, or a plain dot when only a reminder is wanted; hidden when there is
 * nothing to show.
 */
public class UnReadMsgCountTextView extends TextView {

    public UnReadMsgCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Zero or a negative count hides the badge, but the text is still set, so a count of 0 leaves
     * "0" behind the GONE view.
     */
    public void setMsgCount(long count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setOnlyRemind(boolean remind) {
        // Clearing the text first keeps a number from an earlier count out of the dot.
        setText("");
        setVisibility(remind ? VISIBLE : GONE);
    }
}
