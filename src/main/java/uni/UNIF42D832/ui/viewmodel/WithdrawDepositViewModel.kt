/*
 * Serves the withdrawal screen: it reads the account and the amounts already withdrawn, then
 * submits either a balance withdrawal or an ingot withdrawal. Both submit calls report success
 * through the same cashFlag, so the flag alone cannot show which kind succeeded; the observer must
 * track that itself. Failures from all four requests go into snackBarMessage. Its text is the HTTP
 * status message or, without a response, the exception message.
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
import uni.UNIF42D832.ui.bean.WithdrawAmountList

class WithdrawDepositViewModel : BaseViewModel(){
    companion object {
        private const val TAG = "WithdrawDepositViewModel"
    }
    val snackBarMessage:MutableLiveData<String>
    val accountInfo:MutableLiveData<AccountBean>
    val withdrawAmountList:MutableLiveData<WithdrawAmountList>
    /**
     * Initialised to false and only ever set to true, by a successful balanceCash or ingotCash;
     * the returned AccountBean is ignored.
     */
    val cashFlag:MutableLiveData<Boolean>
    init{
        snackBarMessage= MutableLiveData("")
        accountInfo= MutableLiveData()
        withdrawAmountList= MutableLiveData()
        cashFlag= MutableLiveData(false)

    }

    /**
     * 获取账户信息
     */
    fun findAccountInfo(activity: Activity,json:String){
        OkGoUtil.getInstance().post("ad/account/findFromApp",json,activity,object: IOkCallback<AccountBean>(){
            override fun onSuccess(t: AccountBean?, call: Call?, response: Response?) {
                if(t!=null){
                    accountInfo.value=t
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
     * 获取已提现数额
     */
    fun findAlreadyCash(activity: Activity,json:String){
        OkGoUtil.getInstance().post("ad/account/findAlreadyCash",json,activity,object: IOkCallback<WithdrawAmountList>(){
            override fun onSuccess(t: WithdrawAmountList?, call: Call?, response: Response?) {
                // Skips null results so the previously loaded amounts stay visible.
                if(t!=null){
                    withdrawAmountList.value=t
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
     * 余额提现
     */
    fun balanceCash(activity: Activity,json:String){
        // The request body is the caller's JSON string; this method adds no fields of its own.
        OkGoUtil.getInstance().post("ad/account/balanceCash",json,activity,object: IOkCallback<AccountBean>(){
            override fun onSuccess(t: AccountBean?, call: Call?, response: Response?) {
                cashFlag.value=true

            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                snackBarMessage.value=response?.message ?: e?.message
            }

            override fun onFinish() {
            }

        })
    }

    /**
     * 元宝提现
     */
    fun ingotCash(activity: Activity,json:String){
        // Same flow as balanceCash against the ingot endpoint: any success sets cashFlag and any
        // failure posts a message.
        OkGoUtil.getInstance().post("ad/account/ingotCash",json,activity,object: IOkCallback<AccountBean>(){
            override fun onSuccess(t: AccountBean?, call: Call?, response: Response?) {
                cashFlag.value=true
            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                snackBarMessage.value=response?.message ?: e?.message
            }

            override fun onFinish() {
            }

        })
    }
}
