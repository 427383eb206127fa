package com.ixnolia.yxt.garden.util;

import com.ixnolia.yxt.garden.App;

/**
 * Formats a string resource without a Context at hand.
 */
public class StringResFormatter {

    public static String format(int resId, Object... args) {
        return App.context.getString(resId, args);
    }
}
