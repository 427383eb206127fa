/*
 * Static text checks.
 */
package com.comprj.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * A mobile number: 11 digits starting with 1, so that it also parses as a long.
     */
    public static boolean isPhoneNumber(String text) {
        // text must not be null. The whole string has to match, so "12345" or twelve digits fail.
        return text.matches("1\\d{10}");
    }

}
