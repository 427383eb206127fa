/*
 * Registered through the second setLBarClickCallBack overload; runs after any LBarClickCallBack.
 */
package com.comprj.common;

/**
 * Left button of a TopCtrlBar that opens or closes the side menu.
 */
public interface OnDrawerToggleListener {
    void onDrawerToggle();
}
