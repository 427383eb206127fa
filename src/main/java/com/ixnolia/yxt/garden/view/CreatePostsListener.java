package com.ixnolia.yxt.garden.view;

/**
 * 选择图片的回调: PhotoPickerDialog calls onAddImageClick() for the album and onTakePhotoClick()
 * for the camera. The editors implement these under three pairs of names, so each name hands on
 * to the next one and an editor overrides the pair it has.
 */
public interface CreatePostsListener {
    default void onAddImageClick() {
        onPickFromAlbum();
    }

    default void onPickFromAlbum() {
        openImageChooser();
    }

    default void openImageChooser() {
    }

    default void onTakePhotoClick() {
        onTakePhoto();
    }

    default void onTakePhoto() {
        takePhoto();
    }

    default void takePhoto() {
    }
}
