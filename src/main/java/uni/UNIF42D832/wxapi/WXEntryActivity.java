/*
 * Activity that receives WeChat SDK callbacks. onCreate and onNewIntent hand the incoming intent
 * to the shared IWXAPI held by MyApplication, which then calls back onReq or onResp on this
 * activity. The static helpers start an authorization login and share an image to a chat. When a
 * login response arrives, onResp posts its code on the default EventBus as a WechatMessageEvent.
 * Several other response types are only shown as toasts, and both callbacks end by finishing the
 * activity. WxHandler keeps a weak reference to the activity and parses a JSON token result from
 * messages whose what is 1.
 */
package uni.UNIF42D832.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import uni.UNIF42D832.MyApplication;
import uni.UNIF42D832.event.WechatMessageEvent;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	/**
	 * Also read by the static WxHandler for its log calls, which is why it is static.
	 */
	public static String TAG = "MicroMsg.WXEntryActivity";
    /**
     * Set in onCreate from the application. onNewIntent uses it without a null check, so it
     * depends on onCreate having run first.
     */
    public IWXAPI wxApi;
    public WxHandler handler;

    /** 拉起微信授权登录，结果由 onResp 以 {@link WechatMessageEvent} 发出 */
    public static void loginWeixin(Context context, IWXAPI api) {
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for profile access. The state value is returned unchanged
        // in the response, so a reply can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    /** 分享图片给微信好友 */
    public static void shareWeixin(Context context, IWXAPI api, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "img" followed by the current milliseconds, which lets a response be
        // matched to this share request.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the image to a single chat rather than to Moments or to favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static String getTag() {
        return TAG;
    }

    public final void closeActivity(){
        finish();
    }

    /**
     * The cast on the next lines assumes the message carries a WXAppExtendObject; any other media
     * type throws a ClassCastException. The activity finishes once the text has been built.
     */
    public final void handleShowMessage(ShowMessageFromWX.Req req) {
        WXMediaMessage wxMsg = req.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared api must already be set on MyApplication. If it is not, handleIntent throws,
        // and the exception is only printed, which leaves the activity open.
        wxApi = MyApplication.getInstance().api;
        handler = new WxHandler(this);
        try{
            Intent intent = getIntent();
            // Passing this as the handler is how the SDK reaches onReq and onResp.
            wxApi.handleIntent(intent,this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one.
        setIntent(intent);
        // Unlike onCreate, this call has no try block, so any exception it throws propagates.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only two request types get special handling; any other type falls through to the finish
        // call below.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                closeActivity();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                handleShowMessage((ShowMessageFromWX.Req) baseReq);
                break;
        }

        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int errCode = baseResp.errCode;

        // The branches that follow are separate if statements, but they test distinct type
        // constants, so at most one of them runs for a given response.
        if(baseResp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) baseResp;
            String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
                    subscribeMsgResp.openId,subscribeMsgResp.templateID,subscribeMsgResp.scene,
                    subscribeMsgResp.action,subscribeMsgResp.reserved);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }

        if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s",
                    launchMiniProgramResp.openId,launchMiniProgramResp.extMsg,launchMiniProgramResp.errStr);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }

        if(baseResp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            WXOpenBusinessView.Resp OpenBusinessViewResp = (WXOpenBusinessView.Resp) baseResp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s",
                    OpenBusinessViewResp.openId,OpenBusinessViewResp.extMsg,
                    OpenBusinessViewResp.errStr,OpenBusinessViewResp.businessType);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }

        if(baseResp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) {
            WXOpenBusinessWebview.Resp OpenBusinessWebviewResp = (WXOpenBusinessWebview.Resp) baseResp;
            // The value printed as ret is the response's errCode.
            String text = String.format("businessType=%d\nresultInfo=%s\nret=%d",
                    OpenBusinessWebviewResp.businessType,OpenBusinessWebviewResp.resultInfo,
                    OpenBusinessWebviewResp.errCode);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }

        if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){ // 功能：登录授权
            // The code is posted for every auth response whatever errCode holds, so subscribers
            // also see failed or cancelled attempts.
            String code = ((SendAuth.Resp) baseResp).code;
            EventBus.getDefault().post(new WechatMessageEvent(code));
        }

		// Finishes after every response, whether or not any branch matched.
		finish();
	}

    /**
     * Static, and holding only a WeakReference, so that messages still queued do not keep a
     * finished activity in memory.
     */
    public static class WxHandler extends Handler{
        public final WeakReference<WXEntryActivity> activityRef;

        public WxHandler(WXEntryActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // 1: access token result
            if(msg.what == 1){
                Bundle bundle = msg.getData();
                try {
                    // Expects a JSON string under the key "result". getString throws a
                    // JSONException if any of the four fields is missing, and the error is logged
                    // under TAG.
                    JSONObject resp = new JSONObject(bundle.getString("result"));
                    resp.getString("openid");
                    resp.getString("access_token");
                    resp.getString("refresh_token");
                    resp.getString("scope");
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }
}
