/*
 * Shows a wallet screen for one currency, chosen by the "type" extra (1 for the first kind,
 * anything else for the second), with a balance header and a paged list of change records.
 * initParam reads the extras and registers with EventBus, and initView then builds the list and
 * refresh controls, fires the account and record queries, and attaches observers. Results come
 * back through the view model's LiveData fields. The current page number is shared between
 * sendRequest and the record observer, which uses it to decide whether to replace or append. A
 * RefreshAmountEvent repeats both queries from page 1.
 */
package uni.UNIF42D832.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlenix.utils.LogUtil
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityWalletBinding
import uni.UNIF42D832.event.RefreshAmountEvent
import uni.UNIF42D832.ui.adapter.OperationRecordAdapter
import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.viewmodel.WalletViewModel
import uni.UNIF42D832.ui.withdraw.WithdrawDepositActivity
import uni.UNIF42D832.utils.CommonUtil

/**
 * 钱包页面
 */
class WalletActivity : BaseVMActivity<ActivityWalletBinding, WalletViewModel>() {

    /**
     * One-based page number sent with each record query; the record observer treats any value up
     * to 1 as a fresh first page.
     */
    var page = 1
    private val pageSize = 10
    /**
     * Mirrors the inverse of the last response's "last" flag and gates onLoadMore so no page
     * beyond the last is requested.
     */
    var hasMore = true
    private var type = 1 // 列表类型：1、金币；其他、元宝
    /**
     * Bound to recordList in initView; the observer mutates that same list in place and then calls
     * notifyDataSetChanged, so the field should not be reassigned.
     */
    private lateinit var recordAdapter: OperationRecordAdapter
    private var recordList = ArrayList<OperationRecordBean>() // 记录列表集合
    /**
     * Balance passed in by the caller, shown only until the account query returns its own figure.
     */
    private var balance = 0
    private var accountInfo: AccountBean? = null // 账户信息

    companion object {
        private const val TAG = "WalletActivity"
    }

    override fun initParam() {
        // Registration must happen before any event can arrive; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        type = intent.getIntExtra("type", 1)
        balance = intent.getIntExtra("balance", 0)
        ImmersionBar.with(this, false).statusBarDarkFont(true, 0.5f).init()
    }

    override fun initView() {
        recordAdapter = OperationRecordAdapter()
        recordAdapter.recordType = type
        recordAdapter.set(recordList)
        bodyBinding {
            // 关闭按钮
            btnBack.setOnClickListener {
                finish()
            }

            tvAmount.text = balance.toString()
            // Divides by 100 twice before formatting, so a balance of 50000 becomes 5.0 and is
            // passed to the helper for display.
            val yuan = CommonUtil.getFloatNoMoreThanTwoDigits((balance / 100.0 / 100.0).toFloat())
            tvAmount2.text = " ≈ " + yuan + "元"
            if (type == 1) {
                // 金币列表
                tvType.text = "金币奖励"
            } else {
                // 元宝列表
                tvType.text = "元宝奖励"
            }

            // 余额提现按钮
            btnTocash.setOnClickListener {
                startActivity(Intent(this@WalletActivity, WithdrawDepositActivity::class.java))
            }

            // 记录列表初始化
            rvRecord.apply {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                adapter = recordAdapter
            }

            // 下拉刷新初始化
            refreshView.apply {
                setEnableRefresh(true)
                setRefreshHeader(ClassicsHeader(this@WalletActivity).apply {
                    setAccentColor(getColor(R.color.white))
                })
                setRefreshFooter(ClassicsFooter(this@WalletActivity).apply {
                    setAccentColor(getColor(R.color.white))
                })
                setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // A pull-down resets to the first page so the observer clears the old
                        // records before adding the new ones.
                        page = 1
                        sendRequest()
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        if (hasMore) {
                            // The page is advanced before the request so the response appends
                            // rather than replaces.
                            page++
                            sendRequest()
                        }
                    }

                })
            }
        }

        // 查询账户信息
        getAccountInfo()

        // 查询记录列表
        sendRequest()

        // 初始化观察者
        initObserver()
    }

    override fun initFlow() {

    }

    /**
     * 发送请求
     */
    fun sendRequest() {
        val json = JSONObject()
        // The request body for the first page of type 1 serializes as appUniqueId plus changeTypes
        // ["REWARD","BALANCE_CASH"], page 1 and records 10.
        json.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        val changeTypes = JSONArray()
        changeTypes.put("REWARD")
        if (type == 1) {
            // 查询金币数据
            changeTypes.put("BALANCE_CASH") // 金币提现
        } else {
            // 查询元宝数据
            changeTypes.put("INGOT_CASH") // 元宝提现
        }
        json.putOpt("changeTypes", changeTypes)
        json.put("page", page)
        json.put("records", pageSize)
        // The response is delivered asynchronously through viewModel.recordList, not returned
        // here.
        viewModel.findRecordList(this, json.toString())
    }

    /**
     * 获取账户信息
     */
    private fun getAccountInfo() {
        val json = JSONObject()
        json.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        viewModel.findAccountInfo(this, json.toString())
    }

    private fun initObserver() {
        viewModel.apply {
            // Any non-blank message ends both refresh animations; the empty view is shown only
            // when no records have been loaded yet, so a failed load-more leaves the existing list
            // visible.
            snackBarMessage.observe(this@WalletActivity) {
                if (!it.isNullOrBlank()) {
                    snackBar(it)
                    bodyBinding {
                        refreshView.finishRefresh()
                        refreshView.finishLoadMore()
                        // 空数据提示
                        if (this@WalletActivity.recordList.isEmpty()) {
                            rvRecord.visibility = View.GONE
                            tvNodata.visibility = View.VISIBLE
                        }
                    }
                }
            }

            recordList.observe(this@WalletActivity) {
                bodyBinding {
                    refreshView.finishRefresh()
                    refreshView.finishLoadMore()
                }
                // Clearing on the first page stops a refresh from duplicating records already
                // shown.
                if (page <= 1) {
                    this@WalletActivity.recordList.clear()
                }
                // Reads as null or (first page and empty); an empty later page falls through and
                // appends nothing.
                if (it == null || page <= 1 && it.content.isEmpty()) {
                    // 空数据提示
                    bodyBinding {
                        rvRecord.visibility = View.GONE
                        tvNodata.visibility = View.VISIBLE
                    }
                    return@observe
                }
                hasMore = !it.last
                bodyBinding {
                    // Disabling load-more on the last page stops the footer from offering further
                    // pages.
                    refreshView.setEnableLoadMore(!it.last)
                    rvRecord.visibility = View.VISIBLE
                    tvNodata.visibility = View.GONE
                }
                val list = it.content // 记录内容列表
                this@WalletActivity.recordList.addAll(list)
                recordAdapter.notifyDataSetChanged()
            }

            accountInfo.observe(this@WalletActivity) {
                // 账户信息
                if (it != null) {
                    this@WalletActivity.accountInfo = it
                    val info = this@WalletActivity.accountInfo!!
                    LogUtil.e(TAG, "账户余额:${info.balance}, ${info.ingot}")
                    // Type 1 shows the balance field and any other type shows the ingot field,
                    // each converted with the same two divisions by 100 used in initView.
                    if (type == 1) {
                        bodyBinding {
                            tvAmount.text = it.balance.toString()
                            val yuan =
                                CommonUtil.getFloatNoMoreThanTwoDigits((it.balance / 100.0 / 100.0).toFloat())
                            tvAmount2.text = " ≈ " + yuan + "元"
                        }
                    } else {
                        bodyBinding {
                            tvAmount.text = it.ingot.toString()
                            val yuan =
                                CommonUtil.getFloatNoMoreThanTwoDigits((it.ingot / 100.0 / 100.0).toFloat())
                            tvAmount2.text = " ≈ " + yuan + "元"
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新事件
     * @param event 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        getAccountInfo() // 查询账户信息
        // Resetting the page makes the record observer replace the list instead of appending the
        // refreshed first page.
        page = 1
        sendRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
