/*
 * Shows a wallet screen for one of two currencies, chosen by the intent's "type" extra, with its
 * balance and a paged list of records. The amount first comes from the intent. It is then replaced
 * by the account info that the view model returns. Pull-to-refresh, load-more and an EventBus
 * refresh event all go through sendRequest. That call asks the view model for one page. The
 * recordList observer either resets or extends the shared list, based on the page counter. The
 * activity registers with EventBus in initParam and unregisters in onDestroy.
 */
package uni.UNIF42D832.ui.wallet

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlenix.utils.LogUtil
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import uni.UNIF42D832.event.RefreshAmountEvent
import com.zenlenix.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import uni.UNIF42D832.databinding.ActivityWalletBinding
import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.viewmodel.WalletViewModel
import uni.UNIF42D832.ui.wallet.adapter.OperationRecordAdapter
import uni.UNIF42D832.ui.withdraw.WithdrawDepositActivity
import uni.UNIF42D832.utils.CommonUtil

class WalletActivity: BaseVMActivity<ActivityWalletBinding, WalletViewModel>() {

    private var accountInfo: AccountBean? = null

    /*
    * 类型：1.金币明细 2.元宝明细
    * */
    private var type: Int = 1
    /**
     * Starting amount from the intent, shown only until the account-info observer overwrites it.
     */
    private var balance: Int = 0

    /**
     * One-based page number. It is reset to 1 by pull-to-refresh and by the refresh event, and the
     * record observer clears the list whenever it is 1 or less.
     */
    var page = 1
    //每页数量
    private var pageSize = 10
    /**
     * Set from the response's last flag. While false, onLoadMore sends no request.
     */
    var hasMore = true
    /**
     * Grows one page at a time in the record observer, which then notifies the adapter.
     */
    private var recordList: ArrayList<OperationRecordBean> = ArrayList()

    private lateinit var recordAdapter: OperationRecordAdapter

    companion object {
        private const val TAG = "WalletActivity"
    }

    override fun initParam() {
        //EventBus 向 Activity 或 Fragment 注册
        EventBus.getDefault().register(this)
        type = intent.getIntExtra("type", 1)
        balance = intent.getIntExtra("balance", 0)
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true, 0.5f)
            .init()
    }

    override fun initView() {
        recordAdapter = OperationRecordAdapter().apply {
            recordType = type
            set(recordList)
        }
        bodyBinding {
            btnBack.setOnClickListener {
                finish()
            }
            tvAmount.text = balance.toString()
            // Shows the balance divided by 10000 as yuan; for example, 12345 becomes 1.2345 before
            // CommonUtil formats it.
            var yuan = CommonUtil.getFloatNoMoreThanTwoDigits((balance / 100.0 / 100.0).toFloat())
            tvAmount2.text = " ≈ ${yuan}元"
            if (type == 1) {
                tvType.text = "金币奖励"
            } else {
                tvType.text = "元宝奖励"
            }

            btnTocash.setOnClickListener {
                val intent = Intent(this@WalletActivity, WithdrawDepositActivity::class.java)
                startActivity(intent)
            }
            rvRecord.apply {
                val linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                layoutManager = linearLayoutManager
                adapter = recordAdapter
            }
            refreshView.run {
                setEnableOverScrollBounce(true) // 设置是否启用越界回弹
                setRefreshHeader(ClassicsHeader(this@WalletActivity).setAccentColor(getColor(com.zenlenix.R.color.white)))
                setRefreshFooter(ClassicsFooter(this@WalletActivity).setAccentColor(getColor(com.zenlenix.R.color.white)))
                setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        if (hasMore){
                            // The page number moves forward before the request is sent, because
                            // sendRequest reads the current page.
                            page += 1
                            sendRequest()
                        }
                    }

                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Going back to page 1 makes the record observer replace the list instead
                        // of appending to it.
                        page = 1
                        sendRequest()
                    }
                })
            }
        }

        // Account info and the first page are both requested before the observers are registered.
        getAccountInfo()
        sendRequest()
        initObserver()
    }

    /*
    * 获取账户信息
    * */
    private fun getAccountInfo() {
        val tempJson_account = JSONObject().apply {
            put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        }
        viewModel.findAccountInfo(this, tempJson_account.toString())
    }

    private fun initObserver() {
        //监听吐司提示消息
        viewModel.snackBarMessage.observe(this, Observer {
            // Null or blank messages are ignored, so the refresh and load-more indicators keep
            // running for them.
            if (it.isNullOrBlank()) return@Observer
            ToastUtil.showToast(this, it)
            bodyBinding {
                refreshView.finishRefresh()
                refreshView.finishLoadMore()
                // The no-data view is shown only when nothing is loaded, so a failed load-more
                // leaves the existing records on screen.
                if (recordList.isEmpty()) {
                    rvRecord.visibility = View.GONE
                    tvNodata.visibility = View.VISIBLE
                }
            }
        })

        //监听操作记录信息
        viewModel.recordList.observe(this, Observer {
            bodyBinding.refreshView.run {
                finishRefresh()
                finishLoadMore()
            }
            // The list is cleared before the null check, so a null result on the first page
            // empties the list and shows the no-data view.
            if (page <= 1) recordList.clear()
            // "&&" binds tighter than "||": this branch runs for a null result, or for an empty
            // first page. An empty later page falls through and adds nothing.
            if (it == null || page <= 1 && it.content.isEmpty()) {
                bodyBinding {
                    rvRecord.visibility = View.GONE
                    tvNodata.visibility = View.VISIBLE
                }
                return@Observer
            }
            hasMore = !it.last
            // Turning off load-more on the last page stops the footer from offering another page.
            bodyBinding.refreshView.setEnableLoadMore(!it.last)
            bodyBinding.run {
                rvRecord.visibility = View.VISIBLE
                tvNodata.visibility = View.GONE
            }
            recordList.addAll(it.content)
            recordAdapter.notifyDataSetChanged()
        })

        //监听账户信息
        viewModel.accountInfo.observe(this, Observer {
            if (it == null) return@Observer
            accountInfo = it
            LogUtil.e(TAG, "账户余额:${accountInfo!!.balance}, ${accountInfo!!.ingot}")
            // Type 1 shows the balance field, and any other type shows the ingot field. Both use
            // the same divide-by-10000 conversion.
            if (type == 1) {
                bodyBinding {
                    tvAmount.text = it.balance.toString()
                    val yuan = CommonUtil.getFloatNoMoreThanTwoDigits((it.balance / 100.0 / 100.0).toFloat())
                    tvAmount2.text = " ≈ ${yuan}元"
                }
            } else {
                bodyBinding {
                    tvAmount.text = it.ingot.toString()
                    val yuan = CommonUtil.getFloatNoMoreThanTwoDigits((it.ingot / 100.0 / 100.0).toFloat())
                    tvAmount2.text = " ≈ ${yuan}元"
                }
            }
        })
    }

    /*
    * 发起请求
    * */
    fun sendRequest() {
        // The change types are always REWARD plus one cash type: BALANCE_CASH for type 1,
        // otherwise INGOT_CASH. The page number and the page size (pageSize, 10) go out as "page"
        // and "records".
        val tempJson = JSONObject().apply {
            put("appUniqueId", "YOUR_APP_UNIQUE_ID")
            val changeTypesArray = JSONArray()
            changeTypesArray.put("REWARD")
            if (type == 1) {
                changeTypesArray.put("BALANCE_CASH")
            } else {
                changeTypesArray.put("INGOT_CASH")
            }
            putOpt("changeTypes", changeTypesArray)
            put("page", page)
            put("records", pageSize)
        }
        viewModel.findRecordList(this, tempJson.toString())
    }

    override fun initFlow() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initParam, so the destroyed activity no longer
        // receives events.
        EventBus.getDefault().unregister(this)
    }

    /*
    * Eventbus 接收刷新事件
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        // The event reloads both the account amount and the first page of records. The list is
        // cleared when that page arrives.
        getAccountInfo()
        page = 1
        sendRequest()
    }
}
