/*
 * Contract for BaseRequest.execute: onBefore runs on the calling thread before the call is queued,
 * and convertSuccess turns a 2xx response into T on the OkHttp thread. onSuccess or onError is
 * then posted to the main thread.
 */
package com.zenlenix.okgo.callback;

import com.zenlenix.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调：convertSuccess 在网络线程解析响应，其余方法在主线程回调
 */
public abstract class AbsCallback<T> {

    public abstract T convertSuccess(Response response) throws Exception;

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }
}
