/*
 * Makes the main screen's server calls through OkGoUtil and turns their results into LiveData and
 * fields on the shared user model from BaseLibApp. findReward and check decide whether the user
 * may continue, writing isContinue and continueMsg and then persisting with saveUser.
 * findAccountInfo and getPublicIPAddress store showRatio and ip the same way. Failures go to
 * snackBarMessage, except in getPublicIPAddress, which ignores them, while add ignores its success
 * body. Results arrive asynchronously, so the UI reads them from the LiveData rather than from
 * return values.
 */
package uni.UNIF42D832.ui.viewmodel

import android.app.Activity
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.zenlenix.base.BaseLibApp
import com.zenlenix.network.IOkCallback
import com.zenlenix.network.OkGoUtil
import com.zenlenix.utils.CheckUtil
import com.garvelix.mvvm.base.viewmodel.BaseViewModel
import com.google.gson.JsonElement

import okhttp3.Call
import okhttp3.Response

import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.bean.RewardBean

class MainViewModel : BaseViewModel() {

    /**
     * 广告奖励信息
     */
    val rewardData = MutableLiveData<RewardBean>()

    /**
     * 显示下一步按钮
     */
    val showNext = MutableLiveData(false)

    /**
     * 数据查询异常返回的提示信息
     */
    val snackBarMessage: MutableLiveData<String> = MutableLiveData("")

    /**
     * 账户信息
     */
    val accountInfo: MutableLiveData<AccountBean> = MutableLiveData()

    /**
     * 退出程序
     */
    val exitApp = MutableLiveData(false)

    /**
     * 查询奖励信息
     */
    fun findReward(activity: Activity, json: String) {
        OkGoUtil.getInstance().post("ad/toBid/findReward", json, activity,
            object : IOkCallback<RewardBean>() {

                override fun onSuccess(t: RewardBean?, call: Call?, response: Response?) {
                    // This runs before the null check, so a null body is logged as "null" rather
                    // than skipped.
                    Log.d(TAG, "------查询结果o=" + t.toString() + "， data=" + t + "------")
                    if (null == t) return
                    rewardData.value = t
                    // Only the exact string YES sets isContinue and shows the next button; any
                    // other value, including null, clears isContinue and shows t.msg. showNext is
                    // never set back to false here, so once true it stays true.
                    if (CheckUtil.isNotEmpty(t.isContinue) && t.isContinue == "YES"){
                        BaseLibApp.getUserModel().isContinue = true
                        showNext.value = true
                    }else{
                        snackBarMessage.value = t.msg
                        BaseLibApp.getUserModel().isContinue = false
                        BaseLibApp.getUserModel().continueMsg = t.msg
                    }
                    // Persists the updated user model after either branch.
                    BaseLibApp.saveUser()
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    snackBarMessage.value = response?.message ?: e?.message
                }

                override fun onFinish() {
                }
            })
    }

    fun findAccountInfo(activity: Activity, json: String){
        OkGoUtil.getInstance().post("ad/account/findFromApp", json, activity,
            object : IOkCallback<AccountBean>() {
                override fun onSuccess(t: AccountBean?, call: Call?, response: Response?) {
                    // A null account leaves both accountInfo and the stored showRatio unchanged.
                    if (null != t) {
                        accountInfo.value = t
                        BaseLibApp.getUserModel().showRatio = t.showRatio
                        BaseLibApp.saveUser()
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    snackBarMessage.value = response?.message ?: e?.message
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * 检查用户是否被封
     */
    fun check(activity: Activity, json: String){
        OkGoUtil.getInstance().post("ad/user/check", json, activity, object : IOkCallback<JsonElement>(){
            override fun onSuccess(t: JsonElement?, call: Call?, response: Response?) {
                // A null body, or one CheckUtil.isEmpty rejects, clears isContinue without showing
                // a message and keeps the old continueMsg.
                if (null == t || CheckUtil.isEmpty(t.toString())){
                    BaseLibApp.getUserModel().isContinue = false
                }else{
                    // A body that is not a JSON object, or that has no data field, throws here,
                    // and then saveUser is not reached.
                    val result = t.asJsonObject.get("data").asString
                    if (result == "YES"){
                        BaseLibApp.getUserModel().isContinue = true
                    }else if(result == "BLACKLIST"){
                        exitApp.value = true
                        BaseLibApp.getUserModel().isContinue = false
                        val msg = t.asJsonObject.get("msg").asString
                        BaseLibApp.getUserModel().continueMsg = msg
                    }else{
                        BaseLibApp.getUserModel().isContinue = false
                        val msg = t.asJsonObject.get("msg").asString
                        snackBarMessage.value = msg
                        BaseLibApp.getUserModel().continueMsg = msg
                    }
                }
                // Runs on every branch, including the empty body, so a cleared flag is saved too.
                BaseLibApp.saveUser()
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                snackBarMessage.value = response?.message ?: e?.message
            }

            override fun onFinish() {
            }

        })
    }

    fun getPublicIPAddress(activity: Activity){
        // Posts an empty body; errors are ignored, so ip keeps its previous stored value when the
        // call fails.
        OkGoUtil.getInstance().post("ad/user/getIp", "", activity, object : IOkCallback<JsonElement>(){
            override fun onSuccess(t: JsonElement?, call: Call?, response: Response?) {
                if (null == t || CheckUtil.isEmpty(t.toString())){
                    return
                }
                val result = t.asJsonObject.get("data").asString
                BaseLibApp.getUserModel().ip = result
                BaseLibApp.saveUser()
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
            }

            override fun onFinish() {
            }

        })
    }

    fun add(activity: Activity, json: String, token: String){
        // Unlike the other calls, this one sends the given token through postWithToken; the
        // response body is not used, and only errors reach snackBarMessage.
        OkGoUtil.getInstance().postWithToken(token, "ad/toBidInit/add", json, activity, object : IOkCallback<JsonElement>(){
            override fun onSuccess(t: JsonElement?, call: Call?, response: Response?) {
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                snackBarMessage.value = response?.message ?: e?.message
            }

            override fun onFinish() {
            }

        })
    }

    companion object {
        private val TAG = MainViewModel::class.java.simpleName
    }

}
