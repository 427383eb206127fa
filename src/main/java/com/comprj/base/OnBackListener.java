package com.comprj.base;

public interface OnBackListener {
    void onBack();
}
