// Stand-in for DeviceLibray's device checks (com.zy.devicelibrary.utils.OtherUtils): network type, developer options, su binary and emulator build fields, read through Android APIs.
package com.zy.devicelibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import com.zy.devicelibrary.UtilsApp;
import java.io.File;

public class OtherUtils {
    /** 1 = wifi, 2 = mobile data, 0 = none. */
    public static int isNetState() {
        ConnectivityManager cm = (ConnectivityManager) UtilsApp.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return 0;
        Network n = cm.getActiveNetwork();
        NetworkCapabilities c = n == null ? null : cm.getNetworkCapabilities(n);
        return c == null ? 0 : c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? 1 : c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 2 : 0;
    }

    /** 1 when developer options or USB debugging are on. */
    public static int isAppDebug() {
        ContentResolver r = UtilsApp.getApp().getContentResolver();
        return Settings.Global.getInt(r, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
                || Settings.Global.getInt(r, Settings.Global.ADB_ENABLED, 0) != 0 ? 1 : 0;
    }

    /** 1 when an su binary is present. */
    public static int isAppRoot() {
        for (String d : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/", "/vendor/bin/"})
            if (new File(d + "su").exists()) return 1;
        return 0;
    }

    /** 1 when the build fields look like an emulator. */
    public static int isEmulator() {
        String f = Build.FINGERPRINT, m = Build.MODEL, h = Build.HARDWARE;
        return f.startsWith("generic") || f.startsWith("unknown") || h.contains("goldfish") || h.contains("ranchu")
                || m.contains("google_sdk") || m.contains("Emulator") || m.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion") || "google_sdk".equals(Build.PRODUCT)
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") ? 1 : 0;
    }
}
