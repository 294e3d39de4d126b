package uni.UNIF42D832.ui

import android.content.Intent
import android.view.View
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
import androidx.recyclerview.widget.LinearLayoutManager
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityWalletTwoBinding
import uni.UNIF42D832.event.RefreshAmountEvent
import uni.UNIF42D832.ui.adapter.OperationRecordTwoAdapter
import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.viewmodel.WalletViewModel
import uni.UNIF42D832.ui.withdraw.WithdrawDepositTwoActivity
import uni.UNIF42D832.utils.CommonUtil

/**
 * Wallet screen for one reward kind, chosen by the "type" extra: it shows the amount and a paged
 * history list, and re-fetches both when a RefreshAmountEvent is posted.
 */
class WalletTwoActivity : BaseVMActivity<ActivityWalletTwoBinding, WalletViewModel>(){
    private lateinit var recordAdapter: OperationRecordTwoAdapter

    /**
     * Page of records to request next; it is reset to 1 by a pull-to-refresh or a refresh event,
     * and raised by 1 on each load-more.
     */
    var page: Int = 1
    private var pageSize: Int = 10
    /**
     * Mirrors the negation of the last response's "last" flag; load-more asks for another page
     * only while this is true.
     */
    var hasMore: Boolean = true

    /**
     * The adapter gets this same list in initView, so the observer fills it in place and then
     * calls notifyDataSetChanged.
     */
    private val recordList: ArrayList<OperationRecordBean> = ArrayList()
    /**
     * 1 selects the balance fields and the BALANCE_CASH filter; any other value selects the ingot
     * fields and INGOT_CASH.
     */
    private var type: Int = 1
    /**
     * Amount passed in by the caller, shown until findAccountInfo delivers a fresh figure.
     */
    private var balance = 0
    private var accountInfo: AccountBean? = null

    override fun initParam() {
        // Registration is paired with unregister in onDestroy, so events only reach a live screen.
        EventBus.getDefault().register(this)
        type = intent.getIntExtra("type",1)
        balance = intent.getIntExtra("balance",0)
        ImmersionBar.with(this@WalletTwoActivity, false)
            .statusBarDarkFont(true, 0.5f)
            .init();
    }

    override fun initView() {
        recordAdapter = OperationRecordTwoAdapter()
        recordAdapter.recordType = type
        recordAdapter.set(recordList)
        bodyBinding {
            btnBack.setOnClickListener {
                finish()
            }
            tvAmount.setText("$balance")
            // The amount is divided by 100 twice before formatting; for example, 12345 becomes
            // 1.2345 before the two-digit formatter gets it.
            tvAmount2.setText(" ≈ ${CommonUtil.getFloatNoMoreThanTwoDigits((balance / 100.0 / 100.0).toFloat())}元")
            if (type == 1) {
                tvType.setText("金币奖励")
            } else {
                tvType.setText("元宝奖励")
            }
            btnTocash.setOnClickListener {
                this@WalletTwoActivity.startActivity(Intent(this@WalletTwoActivity,WithdrawDepositTwoActivity::class.java))
            }
            // A vertical LinearLayoutManager plus the shared-list adapter; the list itself is only
            // changed by the observer.
            rvRecord.let {
                it.layoutManager = LinearLayoutManager(it.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                it.adapter = recordAdapter
            }


            refreshView.setEnableRefresh(true)
            refreshView.setRefreshHeader(
                ClassicsHeader(this@WalletTwoActivity).setAccentColor(
                    getColor(R.color.color_999999)
                )
            )
            refreshView.setRefreshFooter(
                ClassicsFooter(this@WalletTwoActivity).setAccentColor(
                    getColor(R.color.color_999999)
                )
            )
            refreshView.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A pull-to-refresh starts again from page 1, and the observer then clears the
                    // old rows before adding the new ones.
                    page = 1
                    sendRequest()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // When the last page has been reached, no request is sent and page stays
                    // unchanged.
                    if (hasMore) {
                        page = page.plus(1)
                        sendRequest()
                    }
                }
            })
        }

        // Both requests are sent before the observers are attached in initObserver.
        getAccountInfo()
        sendRequest()
        initObserver()
    }

    /**
     * Builds the JSON body for one page of history: changeTypes is always REWARD plus BALANCE_CASH
     * for type 1, or REWARD plus INGOT_CASH otherwise, and "records" carries the page size of 10.
     */
    fun sendRequest() {
        val root = JSONObject()
        root.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        val changeTypes = JSONArray()
        changeTypes.put("REWARD")
        if(type == 1){
            changeTypes.put("BALANCE_CASH")
        }else{
            changeTypes.put("INGOT_CASH")
        }
        root.putOpt("changeTypes", changeTypes)
        root.put("page", page)
        root.put("records", pageSize)
        viewModel.findRecordList(this@WalletTwoActivity, root.toString())
    }

    private fun getAccountInfo() {
        val root = JSONObject()
        root.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        viewModel.findAccountInfo(this@WalletTwoActivity, root.toString())
    }

    private fun initObserver() {
        // Error path: stops both refresh spinners, and swaps in the empty view only when no rows
        // are loaded yet, so rows from earlier pages stay visible.
        viewModel.snackBarMessage.observe(this) {
            if (!it.isNullOrBlank()) {
                snackBar(it)
                bodyBinding {
                    refreshView.finishRefresh()
                    refreshView.finishLoadMore()
                    if (recordList.isEmpty()) {
                        rvRecord.visibility = View.GONE
                        tvNodata.visibility = View.VISIBLE
                    }
                }
            }
        }
        //记录数据
        viewModel.recordList.observe(this) {
            bodyBinding.refreshView.finishRefresh()
            bodyBinding.refreshView.finishLoadMore()
            // The first page replaces the list, while any later page is appended to it.
            if (page <= 1) {
                recordList.clear()
            }
            // Because && binds tighter than ||, the empty view is shown for a null result or for
            // an empty first page; an empty later page goes to the else branch and adds nothing.
            if (it == null || page <= 1 && it.content.isEmpty()) {
                bodyBinding {
                    rvRecord.visibility = View.GONE
                    tvNodata.visibility = View.VISIBLE
                }
            } else {
                hasMore = !it.last
                // Load-more is switched off once the server marks the page as last.
                bodyBinding.refreshView.setEnableLoadMore(!it.last)
                bodyBinding {
                    rvRecord.visibility = View.VISIBLE
                    tvNodata.visibility = View.GONE
                }
                recordList.addAll(it.content)
                recordAdapter.notifyDataSetChanged()
            }
        }
        //账户信息
        viewModel.accountInfo.observe(this) {
            if (it != null) {
                accountInfo = it
                LogUtil.e(TAG, "账户余额:${accountInfo!!.balance}, ${accountInfo!!.ingot}")
                // Only the field matching type is shown, using the same divide-by-10000 estimate
                // as initView.
                if(type == 1){
                    bodyBinding {
                        tvAmount.setText("${it.balance}")
                        tvAmount2.setText(" ≈ ${CommonUtil.getFloatNoMoreThanTwoDigits((it.balance / 100.0 / 100.0).toFloat())}元")
                    }
                }else{
                    bodyBinding {
                        tvAmount.setText("${it.ingot}")
                        tvAmount2.setText(" ≈ ${CommonUtil.getFloatNoMoreThanTwoDigits((it.ingot / 100.0 / 100.0).toFloat())}元")
                    }
                }

            }
        }

    }

    /**
     * Delivered on the main thread; it reloads the amount and restarts the history at page 1,
     * which clears the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent){
        LogUtil.e(TAG,"刷新事件，刷新账户余额信息")
        getAccountInfo()
        page = 1
        sendRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initFlow() {
    }

    companion object {
        private const val TAG = "WalletTwoActivity"
    }
}
