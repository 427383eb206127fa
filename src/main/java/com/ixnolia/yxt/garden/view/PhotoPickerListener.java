package com.ixnolia.yxt.garden.view;

/**
 * 选择图片的回调: PhotoPickerDialog calls onAddImageClick() for the album and onTakePhotoClick()
 * for the camera.
 */
public interface PhotoPickerListener {
    void onAddImageClick();

    void onTakePhotoClick();
}
