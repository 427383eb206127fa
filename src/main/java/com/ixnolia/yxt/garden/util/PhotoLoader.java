package com.ixnolia.yxt.garden.util;

import android.content.Context;
import android.widget.ImageView;

import com.ixnolia.yxt.garden.App;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows a picture file of the device in an ImageView; the image loader decodes it off the UI
 * thread, scaled down to the view.
 */
public class PhotoLoader {

    private static final PhotoLoader instance = new PhotoLoader();

    public static PhotoLoader getInstance(Context context) {
        return instance;
    }

    /**
     * Shows the thumbnail file when the picture has one (label), else the picture file (value).
     */
    public void display(ImageView view, String label, String value) {
        ImageLoader.getInstance().displayImage("file://" + (label != null ? label : value), view, App.getImageOptions());
    }
}
