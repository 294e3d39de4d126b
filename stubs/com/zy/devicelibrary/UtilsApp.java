// Stand-in for DeviceLibray's app holder (com.zy.devicelibrary.UtilsApp): keeps the Application for the device checks.
package com.zy.devicelibrary;

import android.app.Application;

public class UtilsApp {
    private static Application app;

    public static void init(Application a) { app = a; }
    public static Application getApp() { return app; }
}
