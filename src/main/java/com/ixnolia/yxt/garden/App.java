/*
 * Holds process-wide statics that are valid only after onCreate has run: the application context,
 * the session user and the image options handed to the image loader, which is set up once here.
 * Update info starts as an empty object, so getUpdateInfo returns null only after null is set.
 */
package com.ixnolia.yxt.garden;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.ixnolia.yxt.garden.model.UpdateInfo;
import com.ixnolia.yxt.garden.model.UserProfile;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: holds the context, the logged-in user and the image loader's display options.
 */
public class App extends Application {

    public static Context context;
    /**
     * The logged-in user; an empty one before login.
     */
    public static UserProfile session;

    private static DisplayImageOptions imageOptions;
    private static UpdateInfo updateInfo = new UpdateInfo();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        session = new UserProfile();
        // RGB_565 uses two bytes per pixel instead of four and has no alpha; the EXIF setting lets
        // the loader follow photo orientation.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(imageOptions).build());
    }

    public static DisplayImageOptions getImageOptions() {
        return imageOptions;
    }

    /**
     * Pictures are shown square at the full screen width.
     */
    public static int getScreenWidth() {
        // Width in pixels for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public static void setUpdateInfo(UpdateInfo info) {
        updateInfo = info;
    }
}
