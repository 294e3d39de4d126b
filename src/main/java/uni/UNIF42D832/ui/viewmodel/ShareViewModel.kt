/*
 * Loads referral data for a share screen: the user's referral account, a page of sub-members, and
 * the referrer's user info, each from its own endpoint. Every method posts the caller's JSON
 * through OkGoUtil and publishes a non-null result to its own LiveData. Null results are dropped,
 * so observers keep the previous value. All three report failures through one snackBarMessage,
 * preferring the HTTP response message over the exception message. Unlike MainViewModel's
 * findAccountInfo, nothing here writes to the saved user model.
 */
package uni.UNIF42D832.ui.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.zenlenix.network.IOkCallback
import com.zenlenix.network.OkGoUtil
import com.garvelix.mvvm.base.viewmodel.BaseViewModel

import okhttp3.Call
import okhttp3.Response

import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.bean.PageBean
import uni.UNIF42D832.ui.bean.UserBean

class ShareViewModel : BaseViewModel() {

    /**
     * 账户信息
     */
    val accountInfo: MutableLiveData<AccountBean> = MutableLiveData()

    /**
     * 下级会员列表
     */
    val subList = MutableLiveData<PageBean<AccountBean>>()

    /**
     * 推荐人用户信息
     */
    val refereeUserInfo: MutableLiveData<UserBean> = MutableLiveData()

    /**
     * 数据查询异常返回的提示信息
     */
    val snackBarMessage: MutableLiveData<String> = MutableLiveData("")


    fun findAccountInfo(activity: Activity, json: String){
        // Uses the same AccountBean type as MainViewModel but a different endpoint. When calls
        // overlap, the last response to arrive sets accountInfo.
        OkGoUtil.getInstance().post("ad/refereeReward/findFromApp", json, activity,
            object : IOkCallback<AccountBean>() {
                override fun onSuccess(t: AccountBean?, call: Call?, response: Response?) {
                    if (null != t) {
                        accountInfo.value = t
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    snackBarMessage.value = response?.message ?: e?.message
                }

                override fun onFinish() {
                }
            })
    }

    fun findSubList(activity: Activity, json: String){
        OkGoUtil.getInstance().post("ad/refereeReward/findSubFromApp", json, activity,
            object : IOkCallback<PageBean<AccountBean>?>() {
                override fun onSuccess(t: PageBean<AccountBean>?, call: Call?, response: Response?) {
                    if (null != t) {
                        subList.value = t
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
     * Replaces refereeUserInfo only when the body is non-null, so a missing referrer leaves any
     * earlier value in place.
     */
    fun findRefereeFromApp(activity: Activity, json: String){
        OkGoUtil.getInstance().post("ad/refereeReward/findRefereeFromApp", json, activity,
            object : IOkCallback<UserBean?>() {
                override fun onSuccess(t: UserBean?, call: Call?, response: Response?) {
                    if (null != t) {
                        refereeUserInfo.value = t
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    snackBarMessage.value = response?.message ?: e?.message
                }

                override fun onFinish() {
                }
            })
    }

    companion object {
        private val TAG = ShareViewModel::class.java.simpleName
    }

}
