// Stand-in for DeviceLibray's phone checks (com.zy.devicelibrary.utils.PhoneUtils): SIM state from TelephonyManager.
package com.zy.devicelibrary.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.zy.devicelibrary.UtilsApp;

public class PhoneUtils {
    public static boolean isSimCardReady() {
        TelephonyManager t = (TelephonyManager) UtilsApp.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        return t != null && t.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
