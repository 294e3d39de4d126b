/*
 * Shows a withdrawable balance and a paged list of cash-type operation records, and lets the user
 * withdraw from that balance. initView wires the buttons and the refresh layout, registers the
 * LiveData observers in initObserver, then loads the first page through sendRequest. The paging
 * state is shared between the refresh callbacks and the recordList observer: page, hasMore and
 * recordList. A successful withdrawal shows a popup, re-requests account info and posts an event,
 * and the accountInfo observer then overwrites amount and both balance labels.
 */
package uni.UNIF42D832.ui.share

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import uni.UNIF42D832.databinding.ActivityShareWithdrawRecordTwoBinding
import uni.UNIF42D832.event.RefreshRefereeAmountEvent
import uni.UNIF42D832.ui.adapter.ShareWithdrawRecordTwoAdapter
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.popup.WithdrawSuccessedPopup
import uni.UNIF42D832.ui.viewmodel.ShareWithdrawRecordViewModel
import uni.UNIF42D832.utils.CommonUtil

class ShareWithdrawRecordTwoActivity : BaseVMActivity<ActivityShareWithdrawRecordTwoBinding, ShareWithdrawRecordViewModel>() {

    /**
     * Balance in the smallest unit. It starts from the intent extra and is replaced whenever
     * accountInfo arrives, so the withdrawal check and the popup read the latest delivered value.
     */
    var amount = 0
    /**
     * Used only in the popup's second figure, where it is added to amount.
     */
    private var consumeBalance = 0
    private lateinit var mmkv: MMKV
    private lateinit var recordAdapter: ShareWithdrawRecordTwoAdapter
    /**
     * The same instance is handed to the adapter, and the observers clear and append to it in
     * place before notifyDataSetChanged, so it must never be reassigned.
     */
    private var recordList = arrayListOf<OperationRecordBean>()
    /**
     * Page numbering starts at 1. The recordList observer treats page 1 as a fresh load and clears
     * the list before adding rows.
     */
    var page = 1
    private var pageSize = 10
    /**
     * Mirrors the inverse of the last page's last flag. onLoadMore uses it to decide whether to
     * ask for another page.
     */
    var hasMore = true

    override fun initParam() {
        ImmersionBar.with(this, false).statusBarDarkFont(true, 0.5f).init()
        amount = intent.getIntExtra("amount", 0)
        consumeBalance = intent.getIntExtra("consumeBalance", 0)
        mmkv = MMKV.defaultMMKV()
    }

    override fun initView() {
        recordAdapter = ShareWithdrawRecordTwoAdapter()
        // Gives the adapter the shared recordList, so later in-place changes to the list are what
        // it shows.
        recordAdapter.set(recordList)
        bodyBinding {
            btnBack.setOnClickListener {
                finish()
            }
            btnWithdraw.setOnClickListener {
                // Withdrawal needs a balance of at least 1000 units
                if (amount >= 1000) {
                    // Integer division drops the remainder. For example, an amount of 1234 sends a
                    // balance of 12.
                    cash(amount / 100)
                } else {
                    snackBar("余额不足，您当前无法提现")
                }
            }
            tvAmount.text = amount.toString()
            // Dividing by 10000, rounding to two places and going through Float trims trailing
            // zeros. For example, 12345 gives "1.23" and 10000 gives "1.0".
            tvAmount2.text = String.format(Locale.US, "%.2f", amount / 10000.0).toFloat().toString()
            rvRecord.apply {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.VERTICAL
                }
                adapter = recordAdapter
            }
            refreshViewRecord.setEnableRefresh(true)
            refreshViewRecord.setRefreshHeader(ClassicsHeader(this@ShareWithdrawRecordTwoActivity).setAccentColor(getColor(R.color.white)))
            refreshViewRecord.setRefreshFooter(ClassicsFooter(this@ShareWithdrawRecordTwoActivity).setAccentColor(getColor(R.color.white)))
            refreshViewRecord.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (hasMore) {
                        // The page number is advanced before the request, so the observer sees a
                        // page other than 1 and appends instead of clearing.
                        page++
                        sendRequest()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting to 1 makes the observer replace the list rather than append to it.
                    page = 1
                    sendRequest()
                }
            })
        }
        initObserver()
        sendRequest()

    }

    fun sendRequest() {
        // The request asks for one page of records filtered to the single change type "CASH". The
        // "records" field carries pageSize.
        val jsonObject = JSONObject()
        jsonObject.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        val jsonArray = JSONArray()
        jsonArray.put("CASH")
        jsonObject.putOpt("changeTypes", jsonArray)
        jsonObject.put("page", page)
        jsonObject.put("records", pageSize)
        viewModel.findRecordList(this@ShareWithdrawRecordTwoActivity, jsonObject.toString())
    }

    private fun initObserver() {
        // This is the error path. It stops both refresh indicators and switches to the empty view
        // only when no rows are loaded yet, so rows that are already shown are kept.
        viewModel.snackBarMessage.observe(this) { message ->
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
        }
        viewModel.recordList.observe(this) {
            bodyBinding.refreshViewRecord.finishRefresh()
            bodyBinding.refreshViewRecord.finishLoadMore()
            if (page == 1) {
                recordList.clear()
            }
            if (it != null) {
                hasMore = !it.last
                // Load-more is turned off once the server marks the page as last. After that no
                // further footer loads start.
                bodyBinding.refreshViewRecord.setEnableLoadMore(!it.last)
                if (it.content.isNullOrEmpty()) {
                    // An empty page after the first one leaves the existing rows visible.
                    if (page == 1) bodyBinding {
                        rvRecord.visibility = View.GONE
                        tvNodata.visibility = View.VISIBLE
                    }
                } else {
                    bodyBinding.rvRecord.visibility = View.VISIBLE
                    bodyBinding.tvNodata.visibility = View.GONE
                    recordList.addAll(it.content)
                    recordAdapter.notifyDataSetChanged()
                }
            } else {
                bodyBinding {
                    rvRecord.visibility = View.GONE
                    tvNodata.visibility = View.VISIBLE
                }
            }
        }
        viewModel.cashFlag.observe(this) {
            if (it) {
                // The popup is shown before getAccountInfo is called, so it formats amount as it
                // stood before this refresh.
                showWithdrawSuccessedPopup()
                getAccountInfo()
                EventBus.getDefault().post(RefreshRefereeAmountEvent())
            }
        }
        viewModel.accountInfo.observe(this) {
            if (it != null) {
                bodyBinding {
                    // Updating amount here also changes the threshold check and the value that the
                    // next withdrawal sends.
                    amount = it.balance
                    tvAmount.text = it.balance.toString()
                    tvAmount2.text = String.format(Locale.US, "%.2f", it.balance / 10000.0).toFloat().toString()
                }
            }
        }
    }

    fun getAccountInfo() {
        // Sends an empty JSON object as the request body.
        viewModel.findAccountInfo(this@ShareWithdrawRecordTwoActivity, JSONObject().toString())
    }

    private fun cash(balance: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        jsonObject.put("agentId", BaseLibApp.getUserModel().agentId)
        jsonObject.put("uuid", mmkv.decodeString("UUID", ""))
        // The access point's BSSID is sent only when isNetState returns 1; any other state sends
        // an empty string.
        jsonObject.put("wifi", if (OtherUtils.isNetState() == 1) CommonUtil.getBSSID(this) else "")
        jsonObject.put("balance", balance)
        viewModel.balanceCash(this@ShareWithdrawRecordTwoActivity, jsonObject.toString())
    }

    private fun showWithdrawSuccessedPopup() {
        val withdrawSuccessedPopup = WithdrawSuccessedPopup(this@ShareWithdrawRecordTwoActivity, "ONE")
        // The two figures are amount and consumeBalance plus amount, each divided by 10000. For
        // example, an amount of 20000 with a consumeBalance of 5000 gives 2.0 and 2.5.
        withdrawSuccessedPopup.setAmount(String.format(Locale.US, "%.2f", amount / 10000.0).toFloat(), String.format(Locale.US, "%.2f", (consumeBalance + amount) / 10000.0).toFloat())
        withdrawSuccessedPopup.setOnClickListener(object : WithdrawSuccessedPopup.OnClickListener {
            override fun onImageClick(content: String) {
                // Tapping the popup's image closes this screen.
                finish()
            }

        })
        // The popup cannot be dismissed with the back button, and it is destroyed when dismissed,
        // so each success builds a new one.
        XPopup.Builder(this@ShareWithdrawRecordTwoActivity).isDestroyOnDismiss(true).dismissOnBackPressed(false).asCustom(withdrawSuccessedPopup).show()
    }

    override fun initFlow() {
    }

    companion object {
        private const val TAG = "ShareWithdrawRecordTwoActivity"
    }

}
