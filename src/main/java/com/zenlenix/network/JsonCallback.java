/*
 * Turns each HTTP reply into an LzyResponse. The body is read as UTF-8, stripped of surrounding
 * quotes, AES-decrypted with a key and IV chosen by URL, and parsed as a JSON envelope whose state
 * must be SUCCESS. Any other state throws OkGoException. OkGoUtil's anonymous subclasses override
 * onSuccess to pass the result on to an IOkCallback.
 */
package com.zenlenix.network;

import android.util.Log;

import com.zenlenix.base.BaseLibApp;
import com.zenlenix.okgo.callback.AbsCallback;
import com.zenlenix.okgo.request.BaseRequest;
import com.zenlenix.utils.CheckUtil;
import com.google.gson.TypeAdapter;

import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class JsonCallback<T> extends AbsCallback<T> {


    private String secret;
    private TypeAdapter<T> typeAdapter;

    public JsonCallback(String secret, TypeAdapter typeAdapter) {
        this.secret = secret;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);

    }



    @Override
    public T convertSuccess(Response response) throws Exception {
        // A reply sent as a JSON string, such as "abc=" with its quotes, loses its first and last
        // character, which leaves the Base64 text abc=.
        String result = new String(response.body().bytes(), StandardCharsets.UTF_8);
        if(CheckUtil.isNotEmpty(result)){
            if(result.startsWith("\"")){
                result = result.substring(1, result.length() - 1);
            }


             String url = response.request().url().toString();
             // This must match the key choice in OkGoUtil.post. The login paths use Encrypt.KEY
             // and IV, and every other URL uses the user's login name as key and name as IV, so
             // the user model must be set.
             if(url.contains("ad/user/unAuth/openidLogin") || url.contains("ad/user/unAuth/uuidLogin")){
                 result = Encrypt.decodeFromBase64String(result,
                         Encrypt.KEY.getBytes(StandardCharsets.UTF_8),
                         Encrypt.IV.getBytes(StandardCharsets.UTF_8));
             }else{
                 result = Encrypt.decodeFromBase64String(result,
                        BaseLibApp.getUserModel().getLoginName().getBytes(StandardCharsets.UTF_8),
                        BaseLibApp.getUserModel().getName().getBytes(StandardCharsets.UTF_8)
                 );
             }
        }

        LzyResponse<T> lzyResponse = new LzyResponse<>();
        JSONObject jobj = new JSONObject(result);
        lzyResponse.msg = jobj.optString("msg");
        lzyResponse.state = jobj.optString("state");
        lzyResponse.code = jobj.optInt("code");

        // optString returns an empty string when state is missing, so a reply without a state also
        // throws; the exception carries msg, state and code on to errorAction.
        if(!lzyResponse.state.equals("SUCCESS")){
            Log.d("<-<-<-", "| \t" + lzyResponse.state + " " + lzyResponse.code + " " + lzyResponse.msg);
            throw new OkGoException(lzyResponse);
        }
        response.close();

        String data = "";
        if (jobj.has("data")) {
            // optString returns a nested object or array as its JSON text, so data ends up as a
            // String. For example, {"id":1} stays the text {"id":1}, and OkGoUtil parses it again.
            data = jobj.optString("data", "");
        }

        Log.e("<-<-<-", "| \t" + lzyResponse.state + " " + lzyResponse.code + " " + lzyResponse.msg);

        lzyResponse.data = (T) data;
        return (T) lzyResponse;
    }



    /**
     * The method will be called when request is success.
     *
     * @param t       t
     * @param call    call
     * @param response response
     */
    @Override
    public void onSuccess(T t, Call call, Response response) {
        // A null result becomes a generic network failure, and an Exception result is passed on as
        // it is; only a normal result closes the response here.
        if(t == null){
            onError(call, response, new Exception("网络请求失败"));

        }else if(t instanceof Exception){//拦截接口错误消息

            onError(call, response, (Exception) t);
        }else{
            response.close();
        }
    }


}
