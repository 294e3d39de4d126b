/*
 * Backs a record screen with three POST requests, each passing the caller's JSON body and Activity
 * to OkGoUtil and reporting back through LiveData rather than return values. Successful results go
 * into recordList, accountInfo or cashFlag. Every failure path writes into the shared
 * snackBarMessage, so one observer covers errors from all three calls. The requests are
 * independent and may be issued in any order, and nothing here records which request produced the
 * latest message.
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
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.bean.PageBean

class ShareWithdrawRecordViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "ShareWithdrawRecordViewModel"
    }
    /**
     * Holds only the most recent page; each successful fetch replaces the value instead of adding
     * to it.
     */
    val recordList:MutableLiveData<PageBean<OperationRecordBean>>
    val snackBarMessage:MutableLiveData<String>
    val accountInfo:MutableLiveData<AccountBean>
    /**
     * Starts false and is only ever set to true, by a successful balanceCash; the returned
     * AccountBean is not read.
     */
    val cashFlag:MutableLiveData<Boolean>

    init {
        recordList= MutableLiveData()
        snackBarMessage= MutableLiveData("")
        cashFlag= MutableLiveData(false)
        accountInfo= MutableLiveData()
    }
    /**
     * 获取记录列表
     */
    fun findRecordList(activity: Activity,json:String){
        OkGoUtil.getInstance().post("ad/refereeReward/findRecordFromApp",json,activity,object: IOkCallback<PageBean<OperationRecordBean>>(){
            override fun onSuccess(t: PageBean<OperationRecordBean>?, call: Call?, response: Response?) {
                // A null page leaves the previous list in place, so observers get no update.
                if(t!=null){
                    recordList.value=t
                }
            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                // Prefers the HTTP status message and falls back to the exception's message; if
                // neither exists, observers receive null.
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
        OkGoUtil.getInstance().post("ad/refereeReward/balanceCash",json,activity,object: IOkCallback<AccountBean>(){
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
     * 获取账户信息
     */
    fun findAccountInfo(activity: Activity,json:String){
        OkGoUtil.getInstance().post("ad/refereeReward/findFromApp",json,activity,object: IOkCallback<AccountBean>(){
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
}
