/*
 * Posts a JSON request for a page of account operation records and publishes the outcome through
 * LiveData: a non-null page goes to recordList, and an error text goes to snackBarMessage.
 */
package uni.UNIF42D832.ui.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.zenlenix.network.IOkCallback
import com.zenlenix.network.OkGoUtil
import com.garvelix.mvvm.base.viewmodel.BaseViewModel
import okhttp3.Call
import okhttp3.Response
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.bean.PageBean

class WithdrawRecordViewModel : BaseViewModel() {

    /**
     * Changes only when a call succeeds with a non-null page, so a null result keeps the last page
     * shown.
     */
    val recordList = MutableLiveData<PageBean<OperationRecordBean>>()

    /**
     * Starts as an empty string.
     */
    val snackBarMessage = MutableLiveData<String>("")

    /**
     * The json string is sent as the request body.
     */
    fun findRecordList(activity: Activity, json: String) {
        OkGoUtil.getInstance()
            .post("ad/account/findRecordFromApp", json, activity, object: IOkCallback<PageBean<OperationRecordBean>>(){
                override fun onSuccess(o: PageBean<OperationRecordBean>?, call: Call, response: Response) {
                    if (o != null) {
                        recordList.value = o
                    }
                }

                override fun onError(call: Call, response: Response?, e: Exception) {
                    // Uses the HTTP response message when there is a response, otherwise the
                    // exception's message.
                    snackBarMessage.value = response?.message ?: e?.message
                }

                override fun onFinish() {
                }

            })
    }

    companion object {
        private const val TAG = "WithdrawRecordViewModel"

    }
}
