/*
 * Set through BaseActivity.setTitleBarCallback; the back key still goes to onBack.
 */
package com.comprj.base;

/**
 * Replaces the title bar's back action.
 */
public interface BackCallback {
    void onBack();
}
