/*
 * Registered by setRBarClickCallBack; TopCtrlBar calls it before any onCreateClassClickListener.
 */
package com.comprj.common;

/**
 * Click on the right button of a TopCtrlBar.
 */
public interface RBarClickCallBack {
    void onRBarClick();
}
