/*
 * Holds the LiveData a game-download screen observes. findByAgentId posts the caller's JSON and
 * fills gameList. downloadGame runs the download manager in viewModelScope and publishes the
 * string passed on success, each progress update, and error text. Both paths report failures
 * through the shared snackBarMessage, which starts as an empty string rather than null. No method
 * returns a result, so callers must observe the LiveData.
 */
package uni.UNIF42D832.ui.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenlenix.network.IOkCallback
import com.zenlenix.network.OkGoUtil
import com.garvelix.download.entity.DownloadProgress
import com.garvelix.download.manager.CoroutinesDownloadManager
import com.garvelix.mvvm.base.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Response

import uni.UNIF42D832.ui.bean.GameBean

class DownloadGameViewModel : BaseViewModel() {

    val gameList: MutableLiveData<ArrayList<GameBean>> = MutableLiveData()

    /**
     * 数据查询异常返回的提示信息
     */
    val snackBarMessage: MutableLiveData<String> = MutableLiveData("")

    /**
     * 下载成功的的apk
     */
    val installApkLiveData = MutableLiveData<String>()

    /**
     * 下载进度
     */
    val progressLiveData = MutableLiveData<DownloadProgress>()

    fun findByAgentId(activity: Activity, json: String) {
        OkGoUtil.getInstance()
            .post("ad/app/findByAgentId", json, activity,
                object : IOkCallback<ArrayList<GameBean>>() {
                    override fun onSuccess(t: ArrayList<GameBean>?, call: Call?, response: Response?) {
                        // A null or empty list leaves gameList unchanged, so observers keep the
                        // last non-empty list and get no signal for an empty result.
                        if (null != t && t.isNotEmpty()) {
                            gameList.value = t
                        }
                    }

                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        // Prefers the HTTP response message and falls back to the exception
                        // message; the value may still end up null when neither is available.
                        snackBarMessage.value = response?.message ?: e?.message
                    }

                    override fun onFinish() {
                    }
                })
    }


    fun downloadGame(downloadUrl: String) {
        // Runs clearFiles on every call, before the new download is started.
        CoroutinesDownloadManager.getInstance().clearFiles()
        // Uses the main dispatcher because LiveData.value may only be set on the main thread, and
        // the callbacks below set it directly; viewModelScope cancels the job when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            CoroutinesDownloadManager.getInstance().download(downloadUrl, {
                installApkLiveData.value = it
            }, {
                progressLiveData.value = it
            }, {
                snackBarMessage.value = it.message
            })
        }
    }

    companion object {
        private val TAG = DownloadGameViewModel::class.java.simpleName
    }
}
