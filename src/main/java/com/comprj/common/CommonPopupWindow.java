/*
 * A focusable, full-width popup sized to its content.
 */
package com.comprj.common;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup holding one content view, shown at the bottom of the screen; a tap outside or the back
 * key closes it.
 */
public class CommonPopupWindow extends PopupWindow {

    public CommonPopupWindow(View content) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here fully transparent, is what lets outside touches and the back
        // key close the popup on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /**
     * Shows the popup in the window of the given screen-level view.
     */
    public void show(View anchor) {
        // The anchor only supplies the window; offsets 0, 0 put the popup flush at the bottom.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
