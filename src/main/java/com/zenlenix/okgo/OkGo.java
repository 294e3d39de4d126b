/*
 * Holds the one OkHttpClient and the main-looper Handler that the request classes share. get and
 * post only create request builders. BaseRequest.execute later takes the client and the handler
 * from getInstance, and cancelTag and cancelAll stop calls on that client.
 */
package com.zenlenix.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zenlenix.okgo.request.GetRequest;
import com.zenlenix.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 网络请求入口：基于 okhttp3，回调在主线程执行
 */
public class OkGo {

    private static OkGo instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Application app) {
        getInstance();
    }

    /**
     * synchronized so that two threads can't each create an instance with its own client.
     */
    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return handler;
    }

    public void cancelTag(Object tag) {
        // Both queued and running calls are checked because a tagged call may be in either; tag is
        // matched with equals against each request's tag.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        client.dispatcher().cancelAll();
    }
}
