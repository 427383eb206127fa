/*
 * Static helper that builds AlertDialogs for callers to show.
 */
package com.comprj.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /**
     * Builds, without showing it, a dialog whose positive and negative buttons share one listener.
     */
    public static AlertDialog createDialog(Context context, String title, String message,
            DialogInterface.OnClickListener listener, String positiveText, String negativeText) {
        // The listener receives BUTTON_POSITIVE or BUTTON_NEGATIVE as which; the AlertDialog
        // closes itself after either button.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton(negativeText, listener).create();
    }

}
