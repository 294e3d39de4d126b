/*
 * Shows one wallet balance and a paged history of its changes, choosing coin or ingot mode from
 * the launching intent's "type" extra. initParam registers for EventBus and reads the extras.
 * initView builds the list and the pull-to-refresh and load-more controls, then requests account
 * info and the first record page and attaches observers. Later display updates come from the view
 * model's LiveData: record pages replace or extend the shared recordList depending on page,
 * account info rewrites the balance texts, and error messages end the refresh animations. A
 * RefreshAmountEvent reloads both the balance and the first page.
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
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import uni.UNIF42D832.databinding.ActivityWalletTwoBinding
import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.viewmodel.WalletViewModel
import uni.UNIF42D832.ui.wallet.adapter.OperationRecordTwoAdapter
import uni.UNIF42D832.ui.withdraw.WithdrawDepositTwoActivity
import uni.UNIF42D832.utils.CommonUtil

class WalletTwoActivity : BaseVMActivity<ActivityWalletTwoBinding, WalletViewModel>() {
    companion object {
        private const val TAG = "WalletTwoActivity"
    }

    /**
     * Value 1 selects coin mode; any other value selects ingot mode, which changes the label, the
     * requested change types and which account field is shown.
     */
    private var type = 1
    /**
     * Balance passed in by the caller, shown only until the account info response overwrites it.
     */
    private var balance = 0
    private val recordList = arrayListOf<OperationRecordBean>()
    private var accountInfo: AccountBean? = null
    private lateinit var recordAdapter: OperationRecordTwoAdapter
    /**
     * Page most recently requested; the record observer reads it to decide whether a response
     * replaces or extends the list, so it must be set before sendRequest.
     */
    var page = 1
    private var pageSize = 10
    /**
     * Set from the response's last flag; load-more only advances page while this is true.
     */
    var hasMore = true

    override fun initParam() {
        // Paired with the unregister in onDestroy so the activity stops receiving events once
        // destroyed.
        EventBus.getDefault().register(this)
        type = intent.getIntExtra("type", 1)
        balance = intent.getIntExtra("balance", 0)
        ImmersionBar.with(this,false).apply {
            statusBarDarkFont(true,0.5f)
            init()
        }
    }

    override fun initView() {
        recordAdapter = OperationRecordTwoAdapter()
        recordAdapter.recordType = type
        // The record observer later adds to recordList and then calls notifyDataSetChanged on this
        // adapter.
        recordAdapter.set(recordList)

        bodyBinding {
            this.btnBack.setOnClickListener { finish() }
            tvAmount.text = balance.toString()
            // The balance is divided by 100 twice, so 25000 units become 2.5 before CommonUtil
            // formats it, giving " ≈ 2.5元".
            val inCashYuan = CommonUtil.getFloatNoMoreThanTwoDigits((balance / 100.0 / 100.0).toFloat())
            tvAmount2.text =" ≈ "+inCashYuan+"元"
            if (type == 1) {
                tvType.text = "金币奖励"
            } else {
                tvType.text = "元宝奖励"
            }


            btnTocash.setOnClickListener {
                startActivity(Intent(this@WalletTwoActivity, WithdrawDepositTwoActivity::class.java))
            }

            rvRecord.apply {
                layoutManager = LinearLayoutManager(this.context)
                    .also {
                        it.orientation = LinearLayoutManager.VERTICAL
                    }
                adapter = recordAdapter
            }

            refreshView.apply {
                setEnableRefresh(true)
                setRefreshHeader(ClassicsHeader(this@WalletTwoActivity).setAccentColor(getColor(R.color.color_999999)))
                setRefreshFooter(ClassicsFooter(this@WalletTwoActivity).setAccentColor(getColor(R.color.color_999999)))
                setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Resetting to 1 makes the observer clear the list before adding the fresh
                        // results.
                        page = 1
                        sendRequest()
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // With no further pages nothing is requested and page stays unchanged.
                        if (hasMore) {
                            page += 1
                            sendRequest()
                        }
                    }
                })
            }

        }

        getAccountInfo()
        sendRequest()
        initObserver()
    }

    override fun initFlow() {
    }

    /**
     * Request body holds REWARD plus a mode-specific cash type, the current page, and the page
     * size under the key "records".
     */
    fun sendRequest(){
        val params = JSONObject()
        params.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        val typesArray = JSONArray()
        typesArray.put("REWARD")
        if (type == 1){//金币
            typesArray.put("BALANCE_CASH")
        }else{//元宝
            typesArray.put("INGOT_CASH")
        }
        params.putOpt("changeTypes", typesArray)
        params.put("page", page)
        params.put("records", pageSize)

        viewModel.findRecordList(
            activity = this@WalletTwoActivity,
            json = params.toString()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent){
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")

        // Both the balance and the first record page are reloaded, so page is reset so that the
        // list is replaced rather than extended.
        getAccountInfo()

        page = 1
        sendRequest()
    }

    private fun getAccountInfo() {

        val params = JSONObject()
        params.put("appUniqueId", "YOUR_APP_UNIQUE_ID")

        viewModel.findAccountInfo(this@WalletTwoActivity,params.toString())
    }

    private fun initObserver() = bodyBinding {
        viewModel.snackBarMessage.observe(this@WalletTwoActivity){
            // Blank messages are ignored; a non-blank one stops both animations and shows the
            // no-data view only if nothing has been loaded yet.
            if(!it.isNullOrBlank()){
                ToastUtil.showToast(this@WalletTwoActivity,it)
                refreshView.finishRefresh()
                refreshView.finishLoadMore()
                if (recordList.isEmpty()) {
                    rvRecord.visibility = View.GONE
                    tvNodata.visibility = View.VISIBLE
                }
            }
        }
        viewModel.recordList.observe(this@WalletTwoActivity){
            refreshView.finishRefresh()
            refreshView.finishLoadMore()

            // A first-page response clears the list even when the response is null.
            if (page <= 1) {
                recordList.clear()
            }
            // An empty first page falls to the no-data branch; on later pages empty content still
            // lands here, so the loaded items stay visible and hasMore is updated from last.
            if (it != null && (page > 1 || it.content.isNotEmpty())) {
                hasMore = !it.last
                refreshView.setEnableLoadMore(!it.last)
                rvRecord.visibility = View.VISIBLE
                tvNodata.visibility = View.GONE

                recordList.addAll(it.content)
                recordAdapter.notifyDataSetChanged()
            }else{
                rvRecord.visibility = View.GONE
                tvNodata.visibility = View.VISIBLE
            }
        }
        viewModel.accountInfo.observe(this@WalletTwoActivity) {
            if (it != null) {
                accountInfo = it
                LogUtil.e(TAG, "账户余额:${accountInfo!!.balance}, ${accountInfo!!.ingot}")

                // Applies the same two divisions by 100 as initView, using balance in coin mode
                // and ingot otherwise.
                if (type == 1) {//金币
                    tvAmount.text = it.balance.toString()
                    val inCash = (it.balance / 100.0 / 100.0).toFloat()
                    val inCashYuan = CommonUtil.getFloatNoMoreThanTwoDigits(inCash)
                    tvAmount2.text =" ≈ "+inCashYuan+"元"
                } else {//元宝
                    tvAmount.text = it.ingot.toString()
                    val inCash = (it.ingot / 100.0 / 100.0).toFloat()
                    val inCashYuan = CommonUtil.getFloatNoMoreThanTwoDigits(inCash)
                    tvAmount2.text =" ≈ "+inCashYuan+"元"
                }

            }
        }
    }


}
