/*
 * Set through BaseActivity.setRightListener; TitleBarListener calls it on right-button clicks.
 */
package com.comprj.base;

/**
 * Action of the title bar's right button.
 */
public interface ActionCallback {
    void onAction();
}
