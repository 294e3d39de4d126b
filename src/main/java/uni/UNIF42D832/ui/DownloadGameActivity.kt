/*
 * Shows a dialog-sized list of the games for the current user's agent, leaving out this app's own
 * package, and downloads and installs the one the user taps. initView asks the view model for the
 * list. The observers in initFlow fill gameList, show download progress on the tapped row, and
 * pass the downloaded file to installApk. The click handler and the observers share isDownloading
 * and downloadIndex, so only one download runs at a time.
 */
package uni.UNIF42D832.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.zenlenix.base.BaseLibApp
import com.zenlenix.utils.CheckUtil
import com.zenlenix.utils.Utils
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.garvelix.mvvm.base.adapter.RecyclerAdapter
import com.garvelix.utils.ext.installApk
import org.json.JSONObject
import uni.UNIF42D832.databinding.ActivityDownloadGameBinding
import uni.UNIF42D832.ui.adapter.GameAdapter
import uni.UNIF42D832.ui.bean.GameBean
import uni.UNIF42D832.ui.viewmodel.DownloadGameViewModel

/**
 * 下载游戏
 */
class DownloadGameActivity : BaseVMActivity<ActivityDownloadGameBinding, DownloadGameViewModel>() {
    companion object {
        private const val TAG = "DownloadGameActivity"
    }

    private lateinit var gameAdapter: RecyclerAdapter<GameBean, ViewBinding>

    /**
     * 是否正在下载
     */
    private var isDownloading: Boolean = false

    /**
     * 提示信息
     */
    private var msg: String? = null

    /**
     * 游戏列表
     */
    private val gameList = arrayListOf<GameBean>()

    /**
     * 当前下载的游戏在列表中的位置
     */
    private var downloadIndex = -1

    override fun initParam() {
        msg = intent.getStringExtra("msg")
    }

    override fun onResume() {
        super.onResume()
        val layoutParams = window.attributes
        // The window takes 85% of the screen width and 50% of its height, so a 1080-pixel-wide
        // screen gives 918. Touching outside the window does not close it.
        layoutParams.width = (Utils.getScreenWidth(this) * 0.85).toInt()
        layoutParams.height = (Utils.getScreenHeight(this) * 0.5).toInt()
        setFinishOnTouchOutside(false)
    }

    /**
     * 获得游戏列表
     */
    private fun getGamelist() {
        val obj = JSONObject()
        obj.put("agentId", BaseLibApp.getUserModel().agentId)
        viewModel.findByAgentId(this, obj.toString())
    }

    override fun initView() {
        if (CheckUtil.isNotEmpty(msg))
            bodyBinding.tvMsg.text = msg
        gameAdapter = GameAdapter() as RecyclerAdapter<GameBean, ViewBinding>
        gameAdapter.set(gameList)
        gameAdapter.setOnItemClickListener { t, position ->
            if (isDownloading) {
                snackBar("正在下载中，请稍等")
            } else {
                // The URL joins the download base, "game/", the agentId and the game id plus
                // ".apk". For agentId 7 and id 12 it ends in "game/7/12.apk".
                val url = BaseLibApp.getDownloadUrl() + "game/" + BaseLibApp.getUserModel().agentId + "/" +
                        t.id + ".apk"
                // Both values are set before the download starts, because the progress and install
                // observers use downloadIndex to pick the row.
                downloadIndex = position
                isDownloading = true
                viewModel.downloadGame(url)
            }
        }
        bodyBinding.rvGame.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = gameAdapter
        }
        bodyBinding.imgClose.setOnClickListener { finish() }
        getGamelist()
    }

    override fun initFlow() {
        viewModel.gameList.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                // Items are added to gameList and the old ones are kept, so each new emission
                // grows the list.
                it.forEach { t ->
                    if (t.packageName != packageName) {
                        gameList.add(t)
                    }
                }
            }
            if (gameList.isNullOrEmpty()) {
                bodyBinding.rvGame.visibility = View.GONE
            } else {
                bodyBinding.rvGame.visibility = View.VISIBLE
                gameAdapter.notifyDataSetChanged()
            }
        })
        viewModel.progressLiveData.observe(this, Observer {
            // Integer division: 512 of 2048 bytes gives 25, shown as "25%". At 100 the label goes
            // back to "下载" and a new download is allowed.
            val percent = ((it.readLength * 100) / it.countLength).toInt()
            if (percent < 100) {
                gameList[downloadIndex].downloadText = "$percent%"
            } else {
                gameList[downloadIndex].downloadText = "下载"
                isDownloading = false
            }
            gameAdapter.notifyDataSetChanged()
        })
        viewModel.installApkLiveData.observe(this, Observer {
            // Clears the flag, records the file path on the row and starts installing that file.
            isDownloading = false
            val gameBean = gameList[downloadIndex]
            gameBean.downloadFilePath = it
            gameAdapter.notifyDataSetChanged()
            installApk(it)
        })
        viewModel.snackBarMessage.observe(this, Observer {
            // Every message from the view model also clears isDownloading, so the user can tap
            // another game.
            isDownloading = false
            if (CheckUtil.isNotEmpty(it)) snackBar(it)
        })
    }
}
