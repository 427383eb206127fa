package com.comprj.common;

import android.view.View;

/**
 * Another name for CommonPopupWindow.
 */
public class PopupHelper extends CommonPopupWindow {

    public PopupHelper(View content) {
        super(content);
    }
}
