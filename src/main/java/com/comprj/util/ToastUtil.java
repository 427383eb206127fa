/*
 * Shows short toasts through one static Toast that each call replaces.
 */
package com.comprj.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. A new toast replaces the one still showing, so a message shown twice in a row
 * (by the base screen and by the screen itself) appears once.
 */
public class ToastUtil {

    /**
     * Built from the application context, so keeping it in a static field holds on to no screen.
     */
    private static Toast toast;

    public static void show(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        // Toast needs a looper thread; the base screen calls this from its main-looper handler.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

}
