/*
 * Shows a wallet balance and a paged list of cash-withdrawal records, and lets the user withdraw
 * the whole balance in one tap. In initView, pull-to-refresh sets page back to 1 and load-more
 * increases it, and both then call sendRequest. The view model's answers come back through the
 * LiveData observers registered in initObserver. The fields page, hasMore and recordList are
 * shared between these listeners and the record observer, which clears the list only when page is
 * 1. After a successful withdrawal, the activity shows a popup, asks for the account info again
 * and posts RefreshRefereeAmountEvent.
 */
package uni.UNIF42D832.ui.share

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlenix.base.BaseLibApp
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mmkv.MMKV
import com.zy.devicelibrary.utils.OtherUtils
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityShareWithdrawRecordBinding
import uni.UNIF42D832.event.RefreshRefereeAmountEvent
import uni.UNIF42D832.ui.adapter.ShareWithdrawRecordAdapter
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.popup.WithdrawSuccessedPopup
import uni.UNIF42D832.ui.viewmodel.ShareWithdrawRecordViewModel
import uni.UNIF42D832.utils.CommonUtil

class ShareWithdrawRecordActivity : BaseVMActivity<ActivityShareWithdrawRecordBinding, ShareWithdrawRecordViewModel>() {
    companion object {
        private const val TAG = "ShareWithdrawRecordActivity"
    }

    /**
     * Starts as the "amount" intent extra and is replaced by the balance whenever account info
     * arrives, so later withdrawals use the refreshed value.
     */
    var amount : Int = 0 //钱包余额
    private var consumeBalance : Int = 0 //累计消费总额
    private lateinit var mmkv: MMKV
    private lateinit var recordAdapter: ShareWithdrawRecordAdapter
    /**
     * The adapter is given this list once in initView, and the record observer changes it in place
     * and then calls notifyDataSetChanged.
     */
    private var recordList = ArrayList<OperationRecordBean>()
    var page = 1
    private var pageSize = 10
    var hasMore = true

    override fun initParam() {
        ImmersionBar.with(this,false)
            .statusBarDarkFont(true, 0.5f)
            .init()

        amount = intent.getIntExtra("amount", 0)
        consumeBalance = intent.getIntExtra("consumeBalance", 0)
        mmkv = MMKV.defaultMMKV()
    }

    override fun initView() {
        recordAdapter = ShareWithdrawRecordAdapter()
        recordAdapter.set(recordList) // 使用 set 方法设置数据
        bodyBinding {
            //返回
            btnBack.setOnClickListener {
                finish()
            }
            //一键提现
            btnWithdrawAll.setOnClickListener {
                // Integer division drops the remainder when the amount is sent. For example, an
                // amount of 1250 passes the 1000 check and is sent as 12.
                if (amount >= 1000) {
                    cash(amount / 100)
                } else {
                    snackBar("余额不足，您当前无法提现")
                }
            }

            //设置相关金额
            tvAmount.text = "${amount}"
            // The value is rounded to two decimals and then passed through Float, which removes
            // trailing zeros. For example, 12345 becomes "1.23", and 15000 becomes "1.50" and then
            // "1.5".
            tvAmount2.text = String.format(Locale.US, "%.2f", amount / 10000.0).toFloat().toString()

            rvRecord.layoutManager = LinearLayoutManager(rvRecord.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            rvRecord.adapter = recordAdapter

            refreshViewRecord.setEnableRefresh(true) //开启刷新
            refreshViewRecord.setRefreshHeader(ClassicsHeader(this@ShareWithdrawRecordActivity).setAccentColor(getColor(R.color.white))) //设置 Header
            refreshViewRecord.setRefreshFooter(ClassicsFooter(this@ShareWithdrawRecordActivity).setAccentColor(getColor(R.color.white)))
            refreshViewRecord.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // The page must be reset before the request, because the record observer
                    // clears the old rows only when page is 1.
                    page = 1
                    sendRequest()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // When the last page has already come back, nothing is requested and page
                    // stays unchanged. The observer also turns load-more off in that case.
                    if (hasMore) {
                        page++
                        sendRequest()
                    }
                }

            })
        }
        initObserver()
        sendRequest()
    }

    fun sendRequest() {
        val jsonObject = JSONObject()
        jsonObject.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        val jsArray = JSONArray()
        jsArray.put("CASH")
        jsonObject.putOpt("changeTypes", jsArray)
        jsonObject.put("page", page)
        jsonObject.put("records", pageSize)
        // Only CASH-type changes are asked for, ten records per page.
        viewModel.findRecordList(this, jsonObject.toString())
    }

    private fun initObserver() {
        // On an error, both loading animations are stopped. The empty view replaces the list only
        // if no records have been loaded yet, so rows already on screen stay visible.
        viewModel.snackBarMessage.observe(this, Observer { message ->
            if (!message.isNullOrBlank()) {
                snackBar(message)
                bodyBinding {
                    refreshViewRecord.finishRefresh()
                    refreshViewRecord.finishLoadMore()
                    if (recordList.isEmpty()) {
                        rvRecord.visibility = View.GONE
                        tvNodata.visibility = View.VISIBLE
                    }
                }
            }
        })

        viewModel.recordList.observe(this, Observer { pageData ->
            bodyBinding.refreshViewRecord.finishRefresh()
            bodyBinding.refreshViewRecord.finishLoadMore()
            // The list is cleared only for page 1, so later pages are appended after the rows
            // already shown.
            if (page == 1) {
                recordList.clear()
            }
            if (pageData != null) {
                hasMore = !pageData.last
                bodyBinding.refreshViewRecord.setEnableLoadMore(!pageData.last)
                if (pageData.content != null && pageData.content!!.isNotEmpty()) {
                    bodyBinding.rvRecord.visibility = View.VISIBLE
                    bodyBinding.tvNodata.visibility = View.GONE
                    recordList.addAll(pageData.content!!)
                    recordAdapter.notifyDataSetChanged()
                }
                else {
                    // An empty later page leaves the existing rows on screen. Only an empty first
                    // page switches to the no-data view.
                    if (page == 1) bodyBinding {
                        rvRecord.visibility = View.GONE
                        tvNodata.visibility = View.VISIBLE
                    }
                }
            }
            else {
                // Null page data switches to the no-data view whatever the current page is.
                bodyBinding {
                    rvRecord.visibility = View.GONE
                    tvNodata.visibility = View.VISIBLE
                }
            }
        })

        viewModel.cashFlag.observe(this, Observer { cashFlag ->
            if (cashFlag) {
                // The popup is built before getAccountInfo returns, so it shows the amount from
                // before the withdrawal.
                showWithdrawSuccessedPopup()
                getAccountInfo() //请求钱包余额
                EventBus.getDefault().post(RefreshRefereeAmountEvent())
            }
        })

        viewModel.accountInfo.observe(this, Observer { accountInfo ->
            if (accountInfo != null) {
                bodyBinding {
                    amount = accountInfo.balance
                    tvAmount.text = "${accountInfo.balance}"
                    tvAmount2.text = String.format(Locale.US, "%.2f", accountInfo.balance / 10000.0).toFloat().toString()
                }
            }
        })
    }

    //请求钱包余额
    fun getAccountInfo() {
        viewModel.findAccountInfo(this, JSONObject().toString())
    }

    private fun cash(balance : Int) {
        val jsonObject = JSONObject()
        jsonObject.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        jsonObject.put("agentId", BaseLibApp.getUserModel().agentId)
        // An empty string is sent when no UUID is stored.
        jsonObject.put("uuid", mmkv.decodeString("UUID", ""))
        // A value of 1 is taken as Wi-Fi, so only then is the BSSID sent. Any other network state
        // sends an empty string.
        if (OtherUtils.isNetState() == 1) { //1 wifi
            jsonObject.put("wifi", CommonUtil.getBSSID(this))
        }
        else {
            jsonObject.put("wifi", "")
        }
        jsonObject.put("balance", balance) //提现金额
        viewModel.balanceCash(this, jsonObject.toString())
    }

    //提现成功的popup
    private fun showWithdrawSuccessedPopup() {
        val popup = WithdrawSuccessedPopup(this, "ONE")
        // The second figure is the accumulated consumption plus the current amount, scaled the
        // same way. For example, 3000 plus 12000 becomes 1.5.
        popup.setAmount(String.format(Locale.US, "%.2f", amount / 10000.0).toFloat(),
            String.format(Locale.US, "%.2f", (consumeBalance + amount) / 10000.0).toFloat())
        popup.setOnClickListener(object : WithdrawSuccessedPopup.OnClickListener {
            override fun onImageClick(content: String) {
                finish()
            }
        })

        // The back button cannot close the popup. Its image click closes the whole activity.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
    }

    /**
     * Left empty; all setup happens in initParam and initView.
     */
    override fun initFlow() {

    }

}
