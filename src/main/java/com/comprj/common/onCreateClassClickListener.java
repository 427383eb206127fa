/*
 * Registered through the second setRBarClickCallBack overload; runs after any RBarClickCallBack.
 */
package com.comprj.common;

/**
 * Right button of a TopCtrlBar that creates a class.
 */
public interface onCreateClassClickListener {
    void onCreateClassClick();
}
