/*
 * Keeps at most one toast of its own in a static field, so each new one cancels the last.
 */
package com.zenlenix.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast sToast;

    /** Shows [msg] briefly, replacing the toast this class showed before. */
    public static void showToast(Context context, String msg) {
        cancelMyToast();
        // The application context keeps the static toast from holding an activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void cancelMyToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
