/*
 * Application class that, on start, keeps a static reference to itself, creates the shared Gson,
 * initialises Paper storage, loads the stored user and initialises OkGo. Its static fields hold
 * the current user model and the API and download base URLs. The URL setters change only the
 * in-memory values.
 */
package com.zenlenix.base;

import android.app.Application;

import com.zenlenix.okgo.OkGo;
import com.google.gson.Gson;

import io.paperdb.Paper;

public class BaseLibApp extends Application {

    public static BaseLibApp instances;
    private static UserModel sUserModel;
    private static Gson mGson;
    private static String appApiUrl = "https://api.service.example/";
    private static String downloadUrl = "https://test.downloads.example:8856/";

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        mGson = new Gson();
        // Paper must be initialised before loadUser reads from its book.
        Paper.init(instances);
        loadUser();
        OkGo.init(this);
    }

    public static BaseLibApp getInstances() {
        return instances;
    }

    public static void saveUser() {
        // This writes whatever sUserModel currently holds, under the same key that loadUser reads.
        Paper.book().write("7fc1b5371bcc433dab0b9706d42a5cd2", sUserModel);
    }

    public static UserModel getUserModel() {
        return sUserModel;
    }

    public static void loadUser() {
        // When nothing is stored under the key, the supplied new UserModel is returned, so
        // getUserModel is non-null after onCreate.
        sUserModel = Paper.book().read("7fc1b5371bcc433dab0b9706d42a5cd2", new UserModel());
    }


    public static Gson getmGson() {
        return mGson;
    }

    public static String getAppApiUrl() {
        return appApiUrl;
    }

    public static void setAppApiUrl(String appApiUrl) {
        BaseLibApp.appApiUrl = appApiUrl;
    }

    public static String getDownloadUrl() {
        return downloadUrl;
    }

    public static void setDownloadUrl(String downloadUrl) {
        BaseLibApp.downloadUrl = downloadUrl;
    }
}
