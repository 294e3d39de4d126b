/*
 * Drives the startup sequence: it fetches the public IP, asks the server whether the user may
 * continue, and logs in by uuid or by WeChat openid. Every success handler writes into the shared
 * user model from BaseLibApp and calls saveUser before it updates LiveData, or without updating
 * any. As a result, observers of ip and loginFlag find the stored user already updated. check
 * decides whether the app keeps running, through exitApp and the user model's isContinue and
 * continueMsg fields. snackBarMessage collects messages from check and from both login calls.
 */
package uni.UNIF42D832.ui.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.zenlenix.base.BaseLibApp
import com.zenlenix.network.IOkCallback
import com.zenlenix.network.OkGoUtil
import com.zenlenix.utils.CheckUtil
import com.garvelix.mvvm.base.viewmodel.BaseViewModel
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject

class SplashViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "SplashViewModel"
    }
    val ip:MutableLiveData<String>
    val snackBarMessage:MutableLiveData<String>
    /**
     * Set to true only for a BLACKLIST answer from check; every other outcome writes false.
     */
    val exitApp:MutableLiveData<Boolean>
    val loginFlag:MutableLiveData<Boolean>
    init {
        ip= MutableLiveData("")
        snackBarMessage= MutableLiveData("")
        exitApp= MutableLiveData(false)
        loginFlag= MutableLiveData(false)
    }

    /**
     * 获取公网ip
     */
    fun getPublicIPAddress(activity: Activity){
        // Sends an empty body; the IP is read from the "data" string of the returned JSON object.
        OkGoUtil.getInstance().post("ad/user/getIp","",activity,object: IOkCallback<JsonElement>(){
            override fun onSuccess(t: JsonElement?, call: Call?, response: Response?) {
                // The element is skipped when it is null or when CheckUtil finds its text form
                // empty, leaving ip unchanged.
                if(t!=null && !com.zenlenix.utils.CheckUtil.isEmpty(t.toString())){
                    val jsonObject: JsonObject = t.getAsJsonObject()
                    val data = jsonObject.get("data").asString
                    // The address is saved before ip is published, so a screen reacting to ip can
                    // read it back from the user model.
                    BaseLibApp.getUserModel().ip=data
                    BaseLibApp.saveUser()
                    ip.value=data
                }
            }

            // Failures are ignored here: no message is posted and ip keeps its earlier value.
            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
            }

            override fun onFinish() {
            }

        })
    }

    /**
     * 判断是否暂停使用
     */
    fun check(activity: Activity, json: String){
        OkGoUtil.getInstance().post("ad/user/check",json,activity,object: IOkCallback<JsonElement>(){
            override fun onSuccess(t: JsonElement?, call: Call?, response: Response?) {
                // A missing or empty answer means the user is not cleared to continue, but the app
                // is not told to exit.
                if(t==null || CheckUtil.isEmpty(t.toString())){
                    exitApp.value=false
                    BaseLibApp.getUserModel().isContinue=false
                }else{
                    val jsonObject: JsonObject =t.getAsJsonObject()
                    val checkFlag = jsonObject.get("data").asString
                    // There are three outcomes. "YES" clears the user. "BLACKLIST" stores the
                    // server's msg and raises exitApp. Any other value stores msg and also shows
                    // it; for example, a value of "NO" with msg "x" leaves isContinue false and
                    // posts "x".
                    if("YES"==checkFlag){//通过验证
                        exitApp.value=false
                        BaseLibApp.getUserModel().isContinue=true
                    }else if("BLACKLIST"==checkFlag){//黑名单
                        exitApp.value=true
                        BaseLibApp.getUserModel().isContinue=false
                        val msg = jsonObject.get("msg").asString
                        BaseLibApp.getUserModel().continueMsg=msg
                    }else{//提示语返回
                        exitApp.value=false
                        BaseLibApp.getUserModel().isContinue=false
                        val msg = jsonObject.get("msg").asString
                        BaseLibApp.getUserModel().continueMsg=msg
                        snackBarMessage.value=msg
                    }

                }
                // Runs after all three branches and after the empty case, so isContinue and
                // continueMsg are saved whatever the outcome.
                BaseLibApp.saveUser()
            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                snackBarMessage.value=response?.message ?: e?.message
            }

            override fun onFinish() {
            }

        })
    }

    /**
     * uuid登录
     */
    fun uuidLogin(activity: Activity,json:String){
        OkGoUtil.getInstance().post("ad/user/unAuth/uuidLogin",json,activity,object: IOkCallback<JsonObject>(){
            override fun onSuccess(t: JsonObject?, call: Call?, response: Response?) {
                if(t!=null){
                // Reparses the Gson object with org.json to read the nested user object and the
                // top-level token string.
                val obj = JSONObject(t.toString())
                val user = obj.getJSONObject("user")
                if(user!=null){
                    // Each field is copied in its toString form, so a numeric id such as 42 is
                    // stored as the text "42".
                    BaseLibApp.getUserModel().userId=user.get("id").toString()
                    BaseLibApp.getUserModel().agentId=user.get("agentId").toString()
                    BaseLibApp.getUserModel().userName=user.get("nickName").toString()
                    BaseLibApp.getUserModel().avatar=user.get("headImgUrl").toString()
                    BaseLibApp.getUserModel().sex=user.get("sex").toString()
                    BaseLibApp.getUserModel().loginName=user.get("loginName").toString()
                    BaseLibApp.getUserModel().name=user.get("name").toString()

                }
                    // Login status and token are set and saved before loginFlag fires, so the next
                    // screen sees a logged-in, saved user.
                    BaseLibApp.getUserModel().isLoginStatus=true
                val token = obj. getString("token")
                BaseLibApp.getUserModel().token=token
                BaseLibApp.saveUser()
                loginFlag.value=true
                }else{
                    // A null body counts as a parse failure and posts a fixed message instead of
                    // logging in.
                    snackBarMessage.value="参数解析错误"
                }
            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                snackBarMessage.value=response?.message ?: e?.message
            }

            override fun onFinish() {
            }

        })
    }

    /**
     * 微信登录
     */
    fun wechatLogin(activity: Activity,json:String){
        OkGoUtil.getInstance().post("ad/user/unAuth/openidLogin",json,activity,object: IOkCallback<JsonObject>(){
            // Handles the openid login response the same way uuidLogin does: same user fields,
            // token, save, then loginFlag.
            override fun onSuccess(t: JsonObject?, call: Call?, response: Response?) {
                if(t!=null){
                val obj = JSONObject(t.toString())
                val user = obj.getJSONObject("user")
                if(user!=null){
                    BaseLibApp.getUserModel().userId=user.get("id").toString()
                    BaseLibApp.getUserModel().agentId=user.get("agentId").toString()
                    BaseLibApp.getUserModel().userName=user.get("nickName").toString()
                    BaseLibApp.getUserModel().avatar=user.get("headImgUrl").toString()
                    BaseLibApp.getUserModel().sex=user.get("sex").toString()
                    BaseLibApp.getUserModel().loginName=user.get("loginName").toString()
                    BaseLibApp.getUserModel().name=user.get("name").toString()

                }
                    BaseLibApp.getUserModel().isLoginStatus=true
                val token = obj. getString("token")
                BaseLibApp.getUserModel().token=token
                BaseLibApp.saveUser()
                loginFlag.value=true
                }else{
                    snackBarMessage.value="参数解析错误"
                }
            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                snackBarMessage.value=response?.message ?: e?.message
            }

            override fun onFinish() {
            }

        })
    }
}
