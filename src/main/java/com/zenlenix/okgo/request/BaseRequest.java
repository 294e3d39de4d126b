/*
 * Fluent request builder: tag, headers and params collect state, and subclasses turn the url and
 * params into a Request.Builder in build. execute sends the request with OkGo's shared client.
 * Results come back through AbsCallback, posted to the main thread by OkGo's handler, while
 * conversion runs on the OkHttp thread before the post.
 */
package com.zenlenix.okgo.request;

import com.zenlenix.okgo.OkGo;
import com.zenlenix.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        // Null values are skipped; set replaces any earlier value for the same name.
        if (value != null) headers.set(key, value);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        // Null values are skipped, and a repeated key replaces its value while keeping its first
        // position.
        if (value != null) params.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> map, boolean... isReplace) {
        for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue());
        return (R) this;
    }

    protected abstract Request.Builder build(HttpUrl httpUrl);

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final OkGo okGo = OkGo.getInstance();
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, here on the calling
        // thread after onBefore has already run. headers() replaces the builder's headers with the
        // collected ones.
        Request request = build(HttpUrl.get(url)).headers(headers.build()).tag(tag).build();
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                okGo.getDelivery().post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status goes to onError with the response and an
                    // IllegalStateException naming the code, e.g. HTTP 404, without calling
                    // convertSuccess.
                    if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
                    T t = callback.convertSuccess(response);
                    okGo.getDelivery().post(() -> callback.onSuccess(t, call, response));
                } catch (Exception e) {
                    // Exceptions from convertSuccess also land here, so onError gets both the call
                    // and the response.
                    okGo.getDelivery().post(() -> callback.onError(call, response, e));
                }
            }
        });
    }
}
