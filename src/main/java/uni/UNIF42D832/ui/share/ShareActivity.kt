/*
 * Runs the referral-sharing screen. It shows the account balance, a horizontal, paged list of
 * referred friends and the bound referrer, each filled in by observing LiveData on the view model.
 * It also builds a QR code for the invite link and, after a delay, a snapshot of the poster
 * layout; both bitmaps are needed before the poster popup can open. The EventBus registration in
 * initParam is paired with the unregistration in onDestroy, and a refresh event in between reloads
 * the balance.
 */
package uni.UNIF42D832.ui.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.ScrollView
import com.zenlenix.base.BaseLibApp
import com.zenlenix.utils.CheckUtil
import com.zenlenix.utils.LogUtil
import com.bumptech.glide.Glide
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.google.zxing.WriterException
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityShareBinding
import uni.UNIF42D832.event.RefreshRefereeAmountEvent
import uni.UNIF42D832.ui.WebViewActivity
import uni.UNIF42D832.ui.adapter.ShareFriendAdapter
import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.bean.UserBean
import uni.UNIF42D832.ui.popup.SharePosterPopup
import uni.UNIF42D832.ui.popup.ShowCodePopup
import uni.UNIF42D832.ui.viewmodel.ShareViewModel
import uni.UNIF42D832.utils.CommonUtil
import uni.UNIF42D832.utils.ViewBitmapUtil
import uni.UNIF42D832.view.HorizontalItemDecoration

class ShareActivity :
    BaseVMActivity<ActivityShareBinding, ShareViewModel>() {
    /********** 状态数据 ***********/
    var page = 1
    /**
     * Sent as "records" with each list request, so one page holds at most this many friends.
     */
    private var pageSize = 10
    /**
     * Set to the inverse of the page result's last flag each time a page arrives.
     */
    var hasMore = true
    private lateinit var subAdapter: ShareFriendAdapter
    /**
     * The same list instance is handed to the adapter in initView, so it is changed in place and
     * then followed by notifyDataSetChanged; it can also hold blank placeholder accounts after the
     * real friends.
     */
    var subList = ArrayList<AccountBean>()

    /**
     * 当前账户信息
     */
    var accountInfo: AccountBean? = null

    /**
     * 绑定的推荐人的信息
     */
    var refereeUserInfo: UserBean? = null

    /**
     * 用户推荐码
     */
    private var codeBitmap: Bitmap? = null

    /**
     * 用于分享的海报图片
     */
    var shareBitmap: Bitmap? = null
    /**
     * Registers for EventBus events; this must stay balanced with the unregister call in
     * onDestroy.
     */
    override fun initParam() {
        EventBus.getDefault().register(this)
        ImmersionBar.with(this@ShareActivity, false)
            .statusBarDarkFont(true, 0.5f)
            .init()
    }

    /**
     * The adapter and list are set up and the observers attached before the three requests go out,
     * so every response finds its views and observers already in place.
     */
    override fun initView() {
        subAdapter = ShareFriendAdapter()
        subAdapter.set(subList)
        bodyBinding {
            btnBack.setOnClickListener { finish() }
            //分享到微信
            lnlShareWechat.setOnClickListener { showSharePosterPopup() }
            //用户推荐码弹窗
            lnlShareCode.setOnClickListener { showCodePopup() }
            // 去提现
            btnWithdraw.setOnClickListener {
                // Withdraw taps do nothing until an account-info response has filled accountInfo.
                val info = accountInfo ?: return@setOnClickListener
                startActivity(
                    Intent(
                        this@ShareActivity,
                        ShareWithdrawRecordActivity::class.java
                    ).putExtra(
                        "amount",
                        info.balance
                    ).putExtra("consumeBalance", info.consumeBalance)
                )
            }
            //生成图片
            btnInvite.setOnClickListener { showSharePosterPopup() }
            //活动规则
            btnSecret.setOnClickListener {
                WebViewActivity.starAction(
                    this@ShareActivity,
                    "",
                    BaseLibApp.getUserModel().strategyUrl
                )
            }
            //推荐好友列表适配器
            rvFriends.apply {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
                // Puts a fixed gap of 20 between items along the horizontal axis.
                addItemDecoration(HorizontalItemDecoration(20, context))
                adapter = subAdapter
            }
            // Both listeners get a reference to this activity rather than a captured lambda.
            subAdapter.setOnItemClickListener(ShareFriendItemClickListener(this@ShareActivity))
            rvFriends.addOnScrollListener(ShareFriendScrollListener(this, this@ShareActivity))
        }
        //初始化用于分享的海报设计控件
        initSharePosterView()
        // 订阅数据变化
        initObserver()

        // 获取账户信息
        loadAccountInfo()
        //获取推荐好友列表
        findSubList()
        //获取我的推荐人
        viewModel.findRefereeFromApp(this@ShareActivity, JSONObject().toString())
    }

    /**
     * 初始化用于分享的海报设计控件
     */
    private fun initSharePosterView() {
        bodyBinding {
            //设置头像
            Glide.with(this@ShareActivity)
                .load(BaseLibApp.getUserModel().avatar)
                .error(R.mipmap.default_head_portrait)
                .into(ivUser)
            //设置昵称
            tvUsername.text = BaseLibApp.getUserModel().userName
            //设置用户ID
            tvCode.text = "我的邀请码:" + BaseLibApp.getUserModel().userId
            //生成下载地址二维码
            codeBitmap = createCode()
            // The QR bitmap is shown here and also kept for the poster popup.
            ivCode.setImageBitmap(codeBitmap)
            // The poster snapshot is delayed by 500 ms so lnlShare has been laid out and drawn
            // before it is captured; the timer cancels itself after its one run.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    //绘制用于分享朋友圈的海报
                    val pngBytes = ViewBitmapUtil.instance.shotView(lnlShare).pngBytes
                    // Runs on the timer's thread, and until it finishes shareBitmap stays null, so
                    // the poster popup cannot open in the first half second.
                    shareBitmap = BitmapFactory.decodeByteArray(pngBytes, 0, pngBytes!!.size)
                    timer.cancel()
                }
            }, 500)
        }
    }

    /**
     * 获取账户信息
     */
    fun loadAccountInfo() {
        viewModel.findAccountInfo(this@ShareActivity, JSONObject().toString())
    }

    /**
     * 查询推荐的好友列表
     */
    fun findSubList() {
        // Requests the current value of page; callers change page before calling this to load
        // another page.
        val params = JSONObject().apply {
            put(
                "appUniqueId",
                "YOUR_APP_UNIQUE_ID"
            )
            put("page", page)
            put("records", pageSize)
        }
        viewModel.findSubList(this, params.toString())
    }

    /**
     * 订阅数据变化
     */
    private fun initObserver() {
        // Any non-blank error message also resets the balance text to "0" and the friend count to
        // "0位".
        viewModel.snackBarMessage.observe(this) {
            if (!it.isNullOrBlank()) {
                snackBar(it)
                bodyBinding {
                    btnWithdraw.text="0"
                    txtFriendCount.text= "0位"
                }
            }
        }
        //账户信息
        viewModel.accountInfo.observe(this) {
            if (null != it) {
                accountInfo = it

                bodyBinding {
                    btnWithdraw.text = it.balance.toString()
                }
            }
        }
        //推荐好友列表
        viewModel.subList.observe(this) {
            // Page 1 replaces the list. Later pages first drop the last entry, which is the
            // trailing blank placeholder the previous page added, so placeholders never pile up in
            // the middle.
            if (page == 1) {
                subList.clear()
            } else if (subList.size > 0) {
                subList.removeAt(subList.size - 1)
            }
            var subSize = 0
            bodyBinding.rvFriends.visibility = View.VISIBLE
            if (it != null) {
                hasMore = !it.last
                if (it.content != null && !it.content.isEmpty()) {
                    subList.addAll(it.content)
                    // The count comes from totalElements, not from the size of this page.
                    subSize = it.totalElements
                    // With a total of 1 the list becomes one friend plus two blanks, three entries
                    // in all. Otherwise one blank is appended, so 5 friends become 6 entries.
                    if (subSize == 1) {
                        subList.add(
                            AccountBean(0, 0, 0, 0, 0, 0, 0, "", 0, UserBean("", "", ""))
                        )
                        subList.add(
                            AccountBean(0, 0, 0, 0, 0, 0, 0, "", 0, UserBean("", "", ""))
                        )
                    } else {
                        subList.add(AccountBean(0, 0, 0, 0, 0, 0, 0, "", 0, UserBean("", "", "")))
                    }

                } else {
                    // An empty or null page gives three blanks, and the count text stays at "0 位".
                    addNormalData()
                }

            } else {
                addNormalData()
            }

            bodyBinding.txtFriendCount.text = subSize.toString() + " 位"
            subAdapter.notifyDataSetChanged()
        }
        //推荐人信息
        viewModel.refereeUserInfo.observe(this) {
            // The referrer card is shown only when the returned user has a non-empty id; otherwise
            // it is hidden.
            if (it != null && !CheckUtil.isEmpty(it.id)) {
                refereeUserInfo = it
                bodyBinding {
                    rlReferences.visibility = View.VISIBLE
                    //设置推荐人头像
                    Glide.with(this@ShareActivity)
                        .load(it.headImgUrl)
                        .error(R.mipmap.default_head_portrait)
                        .into(ivReferences)
                    //设置推荐人昵称
                    tvName.text = it.nickName.toString()
                    //设置推荐人ID
                    tvId.text = "ID:" + it.id
                }
            } else {
                bodyBinding {
                    rlReferences.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the row with three blank accounts so the list is never empty on screen.
     */
    private fun addNormalData() {
        subList.add(
            AccountBean(0, 0, 0, 0, 0, 0, 0, "", 0, UserBean("", "", ""))
        )
        subList.add(
            AccountBean(0, 0, 0, 0, 0, 0, 0, "", 0, UserBean("", "", ""))
        )
        subList.add(
            AccountBean(0, 0, 0, 0, 0, 0, 0, "", 0, UserBean("", "", ""))
        )
    }

    /**
     * 创建用户二维码
     */
    private fun createCode(): Bitmap? {
        // Stays null if encoding fails, which later keeps the poster popup from opening.
        var bitmap: Bitmap? = null
        //好友分享的邀请码
        val inviteUrl = StringBuilder()
            .append(BaseLibApp.getUserModel().shareUrl)
            .append("?refereeId=").append(BaseLibApp.getUserModel().userId)
            .append("&appUniqueId=").append("YOUR_APP_UNIQUE_ID")
            .append("&agentId=").append(BaseLibApp.getUserModel().agentId)
        // During initView the view is usually not measured yet and reports 0, so the 260 fallback
        // applies.
        val width = if (bodyBinding.ivCode.width > 0) bodyBinding.ivCode.width else 260
        val height = if (bodyBinding.ivCode.height > 0) bodyBinding.ivCode.height else 260
        try {
            // The link carries the user's id, the app id and the agent id as query parameters.
            bitmap = CommonUtil.encodeAsBitmap(inviteUrl.toString(), width, height)
        } catch (e: WriterException) {
            // The failure is only logged; the screen carries on without a QR code.
            Log.e(TAG, e.message.toString())
            e.printStackTrace()
        }
        return bitmap
    }

    private fun showCodePopup() {
        ShowCodePopup(this@ShareActivity, "ONE").apply {
            setOnClickListener(ShowCodePopupClickListener())
            // Back-press dismissal is turned off, so the popup closes only through its own
            // controls.
            XPopup.Builder(this@ShareActivity).isDestroyOnDismiss(true).dismissOnBackPressed(false)
                .asCustom(this).show()
        }
    }

    fun showSharePosterPopup() {
        SharePosterPopup(this@ShareActivity, "ONE").apply {
            // If either bitmap is still null, the whole method returns here and no popup is shown.
            setShareBitmap(codeBitmap ?: return, shareBitmap ?: return)
            setOnClickListener(SharePosterPopupClickListener())
            XPopup.Builder(this@ShareActivity).isDestroyOnDismiss(true).dismissOnBackPressed(false)
                .asCustom(this).show()
        }
    }

    override fun initFlow() {}

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 接收刷新推荐人返点的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshRefereeAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新返佣账户余额信息")
        // Only the account info is reloaded; the friend list and referrer are left as they are.
        loadAccountInfo()
    }

    companion object {
        private const val TAG = "ShareActivity"
    }
}
