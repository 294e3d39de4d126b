/*
 * Static device helpers: a network check, model and version strings, a device id, and screen size
 * in pixels from the context's display metrics.
 */
package com.zenlenix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.UUID;

public class Utils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // From Android 6.0 the active network's capabilities are checked for internet; older
        // versions ask NetworkInfo whether it is connected. No active network gives false on both
        // paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Phone model, e.g. "Pixel 7". */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** Android version, e.g. "14". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** A device id made from Build fields (and the serial where readable); the same on every call on one device. */
    public static String getUUID() {
        // Each Build field adds the last digit of its length after the fixed prefix, giving an
        // 8-character string. For example, a 7-character model adds 7 and a 12-character one adds
        // 2.
        String devIdShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String serial;
        try {
            // Read by reflection. When the field can't be read, the fixed text serial is used
            // instead, and the id then depends only on the Build lengths.
            serial = String.valueOf(Build.class.getField("SERIAL").get(null));
        } catch (Exception e) {
            serial = "serial";
        }
        // Each string's hashCode fills one half of the UUID, sign-extended from int to long.
        return new UUID(devIdShort.hashCode(), serial.hashCode()).toString();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
