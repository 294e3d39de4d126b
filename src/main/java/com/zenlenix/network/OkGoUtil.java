/*
 * Wraps the OkGo client in a singleton that sends GET, encrypted JSON POST and multipart upload
 * requests with headers and parameters taken from the user model. Each request uses an anonymous
 * JsonCallback, whose convertSuccess decrypts and unwraps the reply or throws OkGoException. Its
 * onSuccess wraps bare values as {"data":...}, converts the JSON with the caller's Gson
 * TypeAdapter, and calls IOkCallback.onSuccess and then onFinish. Failures go to errorAction,
 * which ends the session for logout states and otherwise forwards to onError and then onFinish.
 * refreshToken and refreshTK renew the device credentials and the user token.
 */
package com.zenlenix.network;

import android.app.Activity;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import com.zenlenix.base.BaseLibActivity;
import com.zenlenix.base.BaseLibApp;
import com.zenlenix.okgo.OkGo;
import com.zenlenix.okgo.request.GetRequest;
import com.zenlenix.okgo.request.PostRequest;
import com.zenlenix.utils.CheckUtil;
import com.zenlenix.utils.LogUtil;
import com.zenlenix.utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class OkGoUtil {

    /**
     * Holder idiom: the instance is created when getInstance first touches OkGoHolder, and class
     * initialization guarantees there is only one, even across threads.
     */
    private static class OkGoHolder{
        private static final OkGoUtil holder = new OkGoUtil();
    }

    /**
     * Action that repeats a request. errorAction and the refresh methods accept one, and each
     * request method passes one that re-issues the same call.
     */
    private interface OnErrorListener{
        void action();
    }

    private String TAG = "OkGoUtil";

    private OkGoUtil(){}

    public static OkGoUtil getInstance(){
        return OkGoHolder.holder;
    }

    /**
     * Requests are tagged with the activity's simple class name, so passing that name cancels the
     * pending requests started from that activity.
     */
    public void cancelTag(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }


    /**
     * 文件上传
     * @param activity
     * @param callback
     */
    public <T> void postFile(final String url, final Map map, final File file, final Activity activity, final IOkCallback callback) {

        // The adapter is derived from the IOkCallback's generic type argument and converts the
        // JSON tree in onSuccess.
        TypeAdapter<T> typeAdapter = callback.getTypeAdapter();
        Log.d(TAG, "post参数: " + file.toString());
        String model = Utils.getSystemModel();
        String version = Utils.getSystemVersion();
        LogUtil.e("手机信息","手机型号:"+model+"; 系统版本号:"+version);


        // Unlike get and post, this url is used as given, without getAppApiUrl(). The file is sent
        // as the multipart part uploadFile and is not encrypted.
        PostRequest post = OkGo.post(url)
                .tag(activity.getClass().getSimpleName())
                .headers("Content-Type", "multipart/form-data")
                .headers("Authorization", BaseLibApp.getUserModel().getToken())
                .headers("os", "Android " + version)
                .headers("device", model)
                .params("uploadFile", file);

        post
                .execute(new JsonCallback<String>(BaseLibApp.getUserModel().getSecret(), typeAdapter) {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Bare values are wrapped so Gson receives an object: a reply text abc
                        // becomes {"data":"abc"}, while text starting with { or [ passes through
                        // unchanged.
                        if(!s.startsWith("{") && !s.startsWith("[")){
                            try{
                                JSONStringer jstr = new JSONStringer();
                                jstr.object();
                                jstr.key("data");
                                jstr.value(s);
                                jstr.endObject();
                                s = jstr.toString();
                            }catch(JSONException e){
                                e.printStackTrace();
                            }
                        }
                        JsonElement jsonElement = BaseLibApp.getmGson().fromJson(s, JsonElement.class);
                        try{
                            // onFinish follows onSuccess only when both conversion and the
                            // callback complete. Any exception, including a type mismatch from
                            // fromJsonTree, goes to onError and on to errorAction.
                            callback.onSuccess(typeAdapter.fromJsonTree(jsonElement), call, response);
                            callback.onFinish();
                        }catch(Exception e){//数据解析异常
                            onError(call, response, e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors, including OkGoException for non-SUCCESS states, go to
                        // errorAction with a listener that repeats this same upload.
                        errorAction(call, response, e, url, activity, callback, new OnErrorListener() {
                            @Override
                            public void action() {
                                postFile(url, map, file, activity, callback);
                            }
                        });

                    }
                });
    }

    /**
     * get
     *
     * @param url
     * @param callback
     */
    public <T> void get(final String url, final Activity activity, final IOkCallback callback) {
        // Exceptions thrown while building or enqueuing the request, such as from a null user
        // model, reach the callback with a null call and response, followed by onFinish.
        try{
            get(url, new ArrayMap(), activity, callback);
        }catch(Exception e){
            callback.onError(null, null, e);
            callback.onFinish();
        }
    }
    /**
     * get
     *
     * @param url
     * @param map
     * @param callback
     */
    public <T> void get(final String url, final Map<String, String> map, final Activity activity, final IOkCallback<T> callback) {
        // The null-checked token is used only for the log call; the builder below reads the user
        // model directly, so the model must be present.
        TypeAdapter<T> typeAdapter = callback.getTypeAdapter();
        final String token = BaseLibApp.getUserModel() != null
                && BaseLibApp.getUserModel().getToken() != null ? BaseLibApp.getUserModel().getToken() : "";
        printHttpLog(BaseLibApp.getAppApiUrl() + url, token, "",
                "", "GET");
        // Query parameters appCode, token and auth_code come from the user model, followed by the
        // caller's map. A GET has no body to encrypt, but its reply still goes through
        // JsonCallback's decryption.
        GetRequest get = OkGo.get(BaseLibApp.getAppApiUrl() + url)
                .tag(activity.getClass().getSimpleName())
                .params("appCode", BaseLibApp.getUserModel().getAppCode())
                .params("token", BaseLibApp.getUserModel().getDeviceToken())
                .params("auth_code", BaseLibApp.getUserModel().getAuthCode())
                .params(map)
                .headers("Content-Type", "application/json; charset=utf-8")
                .headers("Accept", "application/json")
                .headers("Authorization", BaseLibApp.getUserModel().getToken())
                .headers("os", "Android " + Utils.getSystemVersion())
                .headers("device", Utils.getSystemModel())
                ;
        get.execute(new JsonCallback<String>(BaseLibApp.getUserModel().getSecret(), typeAdapter) {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // Same wrapping as in postFile, so scalar data such as 42 becomes {"data":"42"}.
                if(!s.startsWith("{") && !s.startsWith("[")){
                    try{
                        JSONStringer jstr = new JSONStringer();
                        jstr.object();
                        jstr.key("data");
                        jstr.value(s);
                        jstr.endObject();
                        s = jstr.toString();
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                }
                JsonElement jsonElement = BaseLibApp.getmGson().fromJson(s, JsonElement.class);
                try{
                    callback.onSuccess(typeAdapter.fromJsonTree(jsonElement), call, response);
                    callback.onFinish();
                }catch(Exception e){
                    onError(call, response, e);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The retry goes through the overload without a map, which sends an empty ArrayMap
                // in place of the caller's parameters.
                errorAction(call, response, e, url, activity, callback, new OnErrorListener() {
                    @Override
                    public void action() {
                        get(url, activity, callback);
                    }
                });


            }
        });


    }

    /**
     * post
     *
     * @param url
     * @param json
     * @param callback
     */
    public void post(final String url, final String json, final Activity activity, final IOkCallback callback) {
        // A null ptk makes the full post use the stored user token.
        post(null, url, new ArrayMap(), json, activity, callback);
    }


    /**
     * 携带自定义 token
     * @param ptk 令牌
     * @param url 地址
     * @param json 参数
     * @param activity
     * @param callback
     */
    public void postWithToken(final String ptk, final String url, final String json, final Activity activity, final IOkCallback callback) {
        // ptk replaces the stored token in the Authorization header for this request and for its
        // retries.
        post(ptk, url, new ArrayMap(), json, activity, callback);
    }

    /**
     * post
     *
     * @param url
     * @param map
     * @param callback
     */
    public <T> void post(String ptk, final String url, final Map<String, String> map, final String json, final Activity activity, final IOkCallback callback) {


        TypeAdapter<T> typeAdapter = callback.getTypeAdapter();

        // Key and IV default to Encrypt.KEY and IV for the two login paths. Any other URL switches
        // to the user's login name and name, which matches the choice JsonCallback.convertSuccess
        // makes for the reply.
        byte[] secretKey = Encrypt.KEY.getBytes(StandardCharsets.UTF_8);
        byte[] iv = Encrypt.IV.getBytes(StandardCharsets.UTF_8);

        if(!url.contains("ad/user/unAuth/openidLogin") && !url.contains("ad/user/unAuth/uuidLogin")){
            secretKey = BaseLibApp.getUserModel().getLoginName().getBytes(StandardCharsets.UTF_8);
            iv = BaseLibApp.getUserModel().getName().getBytes(StandardCharsets.UTF_8);
        }

        // An empty body is sent unchanged. If encryption throws, for example because the login
        // name is not 16, 24 or 32 bytes, str keeps the plain json and that is what gets sent.
        String str = json;
        try{
            if(!CheckUtil.isEmpty(json)){
                str = Encrypt.encodeToBase64String(json, secretKey, iv);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        String authToken;
        // A non-empty ptk takes priority; otherwise the stored token is used, or an empty string
        // when the user model or its token is null.
        if(CheckUtil.isNotEmpty(ptk)){
            authToken = ptk;
        }else{
            authToken = BaseLibApp.getUserModel()
                    != null && BaseLibApp.getUserModel().getToken() != null ? BaseLibApp.getUserModel().getToken() : "";
        }


        printHttpLog(BaseLibApp.getAppApiUrl() + url, authToken, json, str, "POST");

        // The Base64 ciphertext is sent as the JSON body.
        PostRequest post = OkGo.post(BaseLibApp.getAppApiUrl() + url)
                .tag(activity.getClass().getSimpleName())
                .headers("Content-Type", "application/json; charset=utf-8")
                .headers("Accept", "application/json")
                .headers("Authorization", authToken)
                .headers("os", "Android " + Utils.getSystemVersion())
                .headers("device", Utils.getSystemModel())
                .upJson(str)
                ;

        // JsonCallback's conversion produces an LzyResponse whose data is the raw data text, which
        // keeps t.msg available here.
        post.execute(new JsonCallback<LzyResponse>(BaseLibApp.getUserModel().getSecret(), typeAdapter) {
            @Override
            public void onSuccess(LzyResponse t, Call call, Response response) {

                // If the reply had no data field, s is the empty string, which gets wrapped as
                // {"data":""}.
                String s = t.data.toString();
                if(!s.startsWith("{") && !s.startsWith("[")){
                    try{
                        JSONStringer jstr = new JSONStringer();
                        jstr.object();
                        jstr.key("data");
                        jstr.value(s);
                        // For these two endpoints the server msg is kept: data 5 with msg ok
                        // becomes {"data":"5","msg":"ok"}.
                        if(url.contains("ad/toBid/findReward") || url.contains("ad/user/check")){
                            jstr.key("msg");
                            jstr.value(t.msg);
                        }
                        jstr.endObject();
                        s = jstr.toString();
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                }else{
                    // For an object, msg is added to it. An array makes new JSONObject throw; the
                    // exception is caught and s is left unchanged.
                    if(url.contains("ad/toBid/findReward") || url.contains("ad/user/check")){
                        JSONObject j = null;
                        try {
                            j = new JSONObject(s);
                            j.put("msg", t.msg);
                            s = j.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }


                JsonElement jsonElement = BaseLibApp.getmGson().fromJson(s, JsonElement.class);
                try{
                    callback.onSuccess(typeAdapter.fromJsonTree(jsonElement), call, response);
                    callback.onFinish();
                }catch(Exception e){
                    onError(call, response, e);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                errorAction(call, response, e, url, activity, callback, new OnErrorListener() {
                    @Override
                    public void action() {
                        // The retry repeats the request with the same token, map and plain json,
                        // so encryption runs again.
                        post(ptk, url, map, json, activity, callback);
                    }
                });


            }
        });
    }


    /**
     * 错误统一处理
     * @param call
     * @param response
     * @param e
     * @param url
     * @param activity
     * @param callback
     */
    private void errorAction(Call call, final Response response, Exception e, final String url,
                             final Activity activity, final IOkCallback callback, final OnErrorListener onErrorListener){

        // Only OkGoException carries a server state; transport and parse errors go straight to the
        // callback.
        if(e instanceof OkGoException){
            OkGoException ne = (OkGoException) e;
            LzyResponse lzyResponse = ne.getLzyResponse();

            // NO_LOGIN and KICK_OUT end the session: the login flag and token are cleared and
            // saved, the login screen opens, and all pending requests are cancelled. This branch
            // returns early, so callback.onError and onFinish are not called.
            if(lzyResponse.state.equals("NO_LOGIN") || lzyResponse.state.equals("KICK_OUT")){
                BaseLibApp.getUserModel().setLoginStatus(false);
                BaseLibApp.getUserModel().setToken("");
                BaseLibApp.saveUser();
                BaseLibActivity.intentLogin(activity);
                OkGo.getInstance().cancelAll();
                Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_SHORT ).show();
                return;

            }else{
                // Other server states show msg in a toast unless the activity is finishing, then
                // fall through to the callback.
                if(!activity.isFinishing()){
                    Toast.makeText(activity, lzyResponse.msg, Toast.LENGTH_SHORT ).show();
                }
            }

        }

        // Every failure that is not a logout ends with onError and then onFinish.
        callback.onError(call, response, e);
        callback.onFinish();
    }

    /**
     * 刷新Token
     * 调用认证接口获取客户端认证结果
     * @param activity
     */
    public void refreshToken(final Activity activity){
        // An empty url makes the private refreshToken skip its retry step, and the no-op callbacks
        // discard the outcome; the callback only supplies its type adapter.
        refreshToken("", activity, new IOkCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onFinish() {

            }
        }, new OnErrorListener() {
            @Override
            public void action() {

            }
        });
    }

    /**
     * 获取客户端认证, 保存设备令牌、授权码与密钥
     */
    private void refreshToken( final String url, final Activity activity, final IOkCallback callback,
                              final OnErrorListener onErrorListener){
        try{

            // The body {"clientCode": uuid} is built with JSONStringer, which escapes the uuid.
            String uuid = Utils.getUUID();
            JSONStringer jstr = new JSONStringer();
            jstr.object();
            jstr.key("clientCode");
            jstr.value(uuid);
            jstr.endObject();

            printHttpLog(BaseLibApp.getAppApiUrl() + Encrypt.URL_AUTHORIZE_REGISTER, "",
                    jstr.toString(), "", "POST");

            JsonObject jsonObject = new JsonObject();
            // The JSON text is encrypted with Encrypt.encrypt (AesUtil plus Base64Encoder) rather
            // than the CBC helpers that post uses, and is sent as the ciphertext field.
            jsonObject.addProperty("ciphertext", Encrypt.encrypt(jstr.toString(), "YOUR_REGISTER_SECRET"));

            String json = jsonObject.toString();

            // The current device token and auth code go as parameters, with no Authorization
            // header. The register path is not a login path, so JsonCallback.convertSuccess
            // decrypts the reply with the user's login name and name.
            PostRequest post = OkGo.post(BaseLibApp.getAppApiUrl() + Encrypt.URL_AUTHORIZE_REGISTER)
                    .params("appCode", BaseLibApp.getUserModel().getAppCode())
                    .params("token", BaseLibApp.getUserModel().getDeviceToken())
                    .params("auth_code", BaseLibApp.getUserModel().getAuthCode())
                    .upJson(json)
                    .headers("os", "Android " + Utils.getSystemVersion())
                    .headers("device", Utils.getSystemModel());

            post.execute(new JsonCallback<String>("YOUR_REGISTER_SECRET", callback.getTypeAdapter()) {

                @Override
                public void onSuccess(String s, Call call, Response response) {

                    try{
                        // Reads token, authCode and secret from the reply and persists them with
                        // saveUser; optString turns any missing field into an empty string.
                        JSONObject j = new JSONObject(s);
                        BaseLibApp.getUserModel().setDeviceToken(j.optString("token"));
                        BaseLibApp.getUserModel().setAuthCode(j.optString("authCode"));
                        BaseLibApp.getUserModel().setSecret(j.optString("secret"));
                        BaseLibApp.saveUser();

                        Log.d(TAG, "------------------------------------");
                        Log.d(TAG, "device token refreshed");
                        Log.d(TAG, "------------------------------------");
                        // The retry runs only when a url was given, which the public refreshToken
                        // never does.
                        if(!url.equals("")){
                            onErrorListener.action();
                        }


                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                }

                // A failed registration request is ignored, and the passed callback is not
                // notified.
                @Override
                public void onError(Call call, Response response, Exception e) {

                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }


    }

    /**
     * @param url
     * @param activity
     * @param callback
     * @param onErrorListener
     */
    private void refreshTK( final String url, final Activity activity, final IOkCallback callback,
                              final OnErrorListener onErrorListener){
        // Fetches a new user token through get, which prefixes the API url and adds the usual user
        // parameters.
        try{
            get(Encrypt.URL_REFRESH_TK, activity, new IOkCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject o, Call call, Response response) {

                    // The data field becomes the new token. It is saved before any retry, so the
                    // retried request sends it in Authorization.
                    BaseLibApp.getUserModel().setToken(o.get("data").getAsString());
                    BaseLibApp.saveUser();

                    if(!url.equals("")){
                        onErrorListener.action();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Failures go through errorAction, whose listener repeats refreshTK with the
                    // same arguments.
                    errorAction(call, response, e, url, activity, callback, new OnErrorListener() {
                        @Override
                        public void action() {
                            refreshTK(url, activity, callback, onErrorListener);
                        }
                    });
                }

                @Override
                public void onFinish() {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void printHttpLog(String url, String ptk, String json, String str, String method){
    }
}
