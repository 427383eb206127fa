package com.comprj.common;

import android.view.View;

/**
 * Another name for CommonPopupWindow.
 */
public class PopupWindowHelper extends CommonPopupWindow {

    public PopupWindowHelper(View content) {
        super(content);
    }
}
