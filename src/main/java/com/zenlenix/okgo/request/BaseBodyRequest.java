/*
 * POST body builder shared by body requests. build picks exactly one body: JSON when upJson was
 * called, else multipart when any file was added, else a form of the string params.
 */
package com.zenlenix.okgo.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> {

    private String json;
    private final Map<String, File> files = new LinkedHashMap<>();

    public BaseBodyRequest(String url) {
        super(url);
    }

    public R params(String key, File file) {
        // A second file with the same key replaces the first.
        files.put(key, file);
        return (R) this;
    }

    /**
     * Once set, params and files are not sent, because build checks JSON first.
     */
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    @Override
    protected Request.Builder build(HttpUrl httpUrl) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(json, MediaType.get("application/json;charset=utf-8"));
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Multipart carries the string params first and then each file part with its file
            // name, in the insertion order kept by LinkedHashMap.
            for (Map.Entry<String, String> e : params.entrySet()) multipart.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : files.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(e.getValue(), MediaType.get("application/octet-stream")));
            }
            body = multipart.build();
        } else {
            // With no params the form body is empty, but the request is still a POST.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        }
        return new Request.Builder().url(httpUrl).post(body);
    }
}
