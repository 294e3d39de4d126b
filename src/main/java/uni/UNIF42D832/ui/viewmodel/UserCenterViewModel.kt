/*
 * Supplies the user-centre screen with account data and logout, each a POST whose result reaches
 * the screen only through LiveData. Both calls share snackBarMessage for failures, so one observer
 * reports errors from either.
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

class UserCenterViewModel :BaseViewModel(){
    companion object {
        private const val TAG = "UserCenterViewModel"
    }
    val accountInfo:MutableLiveData<AccountBean>
    val snackBarMessage:MutableLiveData<String>
    /**
     * Starts false and becomes true on any successful logout reply; the returned body is not
     * examined.
     */
    val logoutSuc:MutableLiveData<Boolean>
    init {
        accountInfo= MutableLiveData()
        snackBarMessage=MutableLiveData("")
        logoutSuc=MutableLiveData(false)
    }

    /**
     * 获取账户信息
     */
    fun findAccountInfo(activity: Activity,json:String){
        OkGoUtil.getInstance().post("ad/account/findFromApp",json,activity,object: IOkCallback<AccountBean>(){
            override fun onSuccess(t: AccountBean?, call: Call?, response: Response?) {
                // A null account leaves the previously published value untouched.
                if(t!=null){
                    accountInfo.value=t
                }
            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                // Uses the HTTP status message when a response exists, otherwise the exception's
                // message, which may itself be null.
                snackBarMessage.value=response?.message ?: e?.message
            }

            override fun onFinish() {
            }

        })
    }

    /**
     * 退出登录
     */
    fun logout(activity: Activity,json:String){
        OkGoUtil.getInstance().post("ad/basic/logout",json,activity,object: IOkCallback<AccountBean>(){
            override fun onSuccess(t: AccountBean?, call: Call?, response: Response?) {
                logoutSuc.value=true
            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                snackBarMessage.value=response?.message ?: e?.message
            }

            override fun onFinish() {
            }

        })
    }
}
