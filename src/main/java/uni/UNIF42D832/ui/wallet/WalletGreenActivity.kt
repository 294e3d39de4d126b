/*
 * Shows a wallet screen for either coins (type 1) or another currency: it displays the balance
 * passed in the launch intent, replaces it with fetched account info, and lists operation records
 * page by page. initParam reads the type and balance from the intent and registers this activity
 * with EventBus. initView builds the adapter over recordList and connects pull-to-refresh and
 * load-more to sendRequest through the shared page and hasMore fields. It then requests the
 * account info and the first page, and attaches the observers. A RefreshAmountEvent reloads both
 * the account info and page one.
 */
package uni.UNIF42D832.ui.wallet

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlenix.utils.LogUtil
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import uni.UNIF42D832.event.RefreshAmountEvent
import com.zenlenix.utils.ToastUtil
import online.guanghongkj.guangguangdm.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import com.scwang.smart.refresh.layout.api.RefreshLayout
import uni.UNIF42D832.databinding.ActivityWalletGreenBinding
import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.viewmodel.WalletViewModel
import uni.UNIF42D832.ui.wallet.adapter.OperationRecordGreenAdapter
import uni.UNIF42D832.ui.withdraw.WithdrawDepositGreenActivity
import uni.UNIF42D832.utils.CommonUtil

/**
 * 钱包页面
 */
class WalletGreenActivity : BaseVMActivity<ActivityWalletGreenBinding, WalletViewModel>() {

    private var accountInfo: AccountBean? = null
    private var balance: Int = 0
    private lateinit var recordAdapter: OperationRecordGreenAdapter
    var page: Int = 1
    private var pageSize: Int = 10
    var hasMore: Boolean = true
    /**
     * Picks which currency is shown. 1 uses the balance field and BALANCE_CASH records; any other
     * value uses the ingot field and INGOT_CASH records.
     */
    private var type: Int = 1// 1.金币，其他.元宝
    /**
     * Given to the adapter in initView. The recordList observer clears it or appends to it, then
     * calls notifyDataSetChanged.
     */
    private val recordList = ArrayList<OperationRecordBean>()

    companion object {
        private const val TAG = "WalletGreenActivity"
    }


    override fun initParam() {
        // Unregistered in onDestroy, so onRefreshAmountEvent can receive events until the activity
        // is destroyed.
        EventBus.getDefault().register(this)
        // Falls back to 1 (coins) and a balance of 0 when the extras are absent.
        type = intent.getIntExtra("type", 1)
        balance = intent.getIntExtra("balance", 0)

        ImmersionBar.with(this, false).statusBarDarkFont(true, .5f).init()

    }

    /**
     * 获取账户信息
     */
    private fun getAccountInfo() {
        val items = JSONObject()
        items.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        viewModel.findAccountInfo(this, items.toString())
    }

    /**
     * 获取账户余额列表数据
     */
    fun sendRequest() {
        val items = JSONObject()
        items.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        val array = JSONArray()
        array.put("REWARD")
        // With type 1 and page 1, the body holds changeTypes ["REWARD","BALANCE_CASH"], page 1 and
        // records 10.
        if (type == 1) {
            array.put("BALANCE_CASH")
        } else {
            array.put("INGOT_CASH")
        }
        items.putOpt("changeTypes", array)
        items.put("page", page)
        items.put("records", pageSize)
        viewModel.findRecordList(this, items.toString())
    }

    private fun initObserver() {
        // On an error message, both refresh indicators are stopped so neither spinner keeps
        // running. The empty view appears only if no records are loaded yet, so earlier pages stay
        // visible.
        viewModel.snackBarMessage.observe(this) {
            if (!it.isNullOrBlank()) {
                ToastUtil.showToast(this, it)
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

        viewModel.recordList.observe(this) {

            bodyBinding.refreshView.finishRefresh()
            bodyBinding.refreshView.finishLoadMore()
            // A page of 1 means a fresh load, so the old records are dropped before the new page
            // is appended.
            if (page <= 1) {
                recordList?.clear()
            }


            // A null result, or an empty first page, shows the no-data view. An empty later page
            // takes the else branch and simply appends nothing.
            if (it == null || page <= 1 && it.content.isNullOrEmpty()) {
                bodyBinding {
                    rvRecord.visibility = View.GONE
                    tvNodata.visibility = View.VISIBLE
                }
            } else {

                // When the server marks this page as last, load-more is switched off and
                // onLoadMore stops requesting further pages.
                hasMore = !it!!.last
                bodyBinding.refreshView.setEnableLoadMore(!it.last)
                bodyBinding.rvRecord.visibility = View.VISIBLE
                bodyBinding.tvNodata.visibility = View.GONE


                recordList.addAll(it.content)
                recordAdapter.notifyDataSetChanged()
            }


        }
        viewModel.accountInfo.observe(this) {
            if (it != null) {
                accountInfo = it
                LogUtil.e(TAG, "账户余额:${accountInfo!!.balance}, ${accountInfo!!.ingot}")

                if (type == 1) {
                    bodyBinding {
                        tvAmount.setText(it.balance.toString())
                        // The amount is divided by 100 twice, so 10000 units make one yuan. For
                        // example, a balance of 25000 gives 2.5 before CommonUtil formats it.
                        val yuan: String = CommonUtil.getFloatNoMoreThanTwoDigits((it.balance / 100.0 / 100.0).toFloat())
                        tvAmount2.setText(" ≈ " + yuan + "元")
                    }
                } else {
                    bodyBinding {
                        tvAmount.setText(it.ingot.toString())
                        val yuan: String = CommonUtil.getFloatNoMoreThanTwoDigits((it.ingot / 100.0 / 100.0).toFloat())
                        tvAmount2.setText(" ≈ " + yuan + "元")
                    }
                }
            }

        }


    }

    override fun initView() {

        recordAdapter = OperationRecordGreenAdapter()
        recordAdapter.recordType = type
        recordAdapter.set(recordList)

        bodyBinding {
            btnBack.setOnClickListener {
                finish()
            }
            // Shows the intent's balance at once; the accountInfo observer overwrites it when the
            // fetched data arrives.
            tvAmount.setText(balance.toString())
            val yuan: String = CommonUtil.getFloatNoMoreThanTwoDigits((balance / 100.0 / 100.0).toFloat())
            tvAmount2.setText(" ≈ " + yuan + "元")
            if (type == 1) {
                tvType.setText("金币奖励")
            } else {
                tvType.setText("元宝奖励")
            }

            btnTocash.setOnClickListener {
                startActivity(Intent(this@WalletGreenActivity, WithdrawDepositGreenActivity::class.java))
            }

            rvRecord.apply {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }

                adapter = recordAdapter
            }

            // 刷新控件配置
            refreshView.setEnableRefresh(true)

            refreshView.setRefreshHeader(
                ClassicsHeader(this@WalletGreenActivity).setAccentColor(getColor(R.color.color_999999))
            )
            refreshView.setRefreshFooter(
                ClassicsFooter(this@WalletGreenActivity).setAccentColor(getColor(R.color.color_999999))
            )

            // onRefresh resets page to 1, so the observer replaces the list. onLoadMore raises
            // page only while hasMore is true.
            refreshView.setOnRefreshLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    sendRequest()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (hasMore) {
                        page += 1
                        sendRequest()
                    }
                }
            })
        }

        // Both requests are sent here, so the account info and the first page load when the screen
        // opens.
        getAccountInfo()

        sendRequest()
        initObserver()
    }

    override fun initFlow() {


    }


    /**
     * Delivered on the main thread, so the observers' view updates and the request calls run where
     * views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        getAccountInfo()
        // Resetting page to 1 makes the recordList observer clear the old records before showing
        // the new first page.
        page = 1
        sendRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
