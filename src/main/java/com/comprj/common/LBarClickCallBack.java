/*
 * TitleBarListener implements it so the left button reaches BaseActivity.
 */
package com.comprj.common;

/**
 * Click on the left button of a TopCtrlBar.
 */
public interface LBarClickCallBack {
    void onLBarClick();
}
