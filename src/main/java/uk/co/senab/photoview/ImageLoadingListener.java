/*
 * Ties one image load to one ImageDetailFragment. The listener reads the fragment's progressBar
 * and attacher fields directly, so both must be set before a load begins. Start shows the bar,
 * failure hides it and shows a toast, and completion hides it and refreshes the attacher.
 */
package uk.co.senab.photoview;

import android.graphics.Bitmap;
import android.view.View;

import com.comprj.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loading of one pager page's picture: the page's progress bar shows meanwhile; once the picture
 * is in, the attacher fits its zoom to it.
 */
class ImageLoadingListener extends SimpleImageLoadingListener {
    final ImageDetailFragment fragment;

    ImageLoadingListener(ImageDetailFragment detailFragment) {
        fragment = detailFragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.progressBar.setVisibility(View.GONE);
        // The toast uses the target view's context, so the failure path needs nothing from the
        // fragment but its bar.
        ToastUtil.show(view.getContext(), "图片加载失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.progressBar.setVisibility(View.GONE);
        // The zoom is fitted again against the bitmap that is now shown; a failed load never gets
        // here.
        fragment.attacher.update();
    }
}
