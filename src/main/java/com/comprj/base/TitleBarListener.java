/*
 * BaseActivity's titleBar() creates one per screen. setTitleBarCallback and setRightListener fill
 * its two fields later. While a field is null, the left button falls back to onBack and the right
 * button does nothing.
 */
package com.comprj.base;

import com.comprj.common.LBarClickCallBack;
import com.comprj.common.RBarClickCallBack;

/**
 * Clicks on a screen's title bar: left runs the back callback if one is set, else the screen's
 * onBack(); right runs the screen's right-button action.
 */
class TitleBarListener implements LBarClickCallBack, RBarClickCallBack {
    final BaseActivity activity;
    BackCallback backCallback;
    ActionCallback rightAction;

    TitleBarListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLBarClick() {
        if (backCallback != null) {
            backCallback.onBack();
        } else {
            activity.onBack();
        }
    }

    @Override
    public void onRBarClick() {
        // Right clicks do nothing until setRightListener is called.
        if (rightAction != null) {
            rightAction.onAction();
        }
    }
}
