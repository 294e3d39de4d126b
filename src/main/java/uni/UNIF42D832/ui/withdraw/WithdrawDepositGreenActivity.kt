/*
 * Shows the user's balance and a grid of withdrawal amounts, and sends a withdrawal for the chosen
 * amount. initView asks the view model for account info and withdrawal options, then wires the
 * buttons and the grid. Observers fill amountList, show the balance, and refresh both after a
 * successful withdrawal. The grid click and the withdraw-all button share amountList and
 * selectedAmountIndex. mmkv must be set in initParam before cash reads from it.
 */
package uni.UNIF42D832.ui.withdraw

import android.content.Intent
import android.text.TextUtils
import com.zenlenix.base.BaseLibApp
import com.zenlenix.utils.CheckUtil
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.zy.devicelibrary.utils.OtherUtils
import uni.UNIF42D832.event.RefreshAmountEvent
import com.zenlenix.utils.ToastUtil
import online.guanghongkj.guangguangdm.R
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import uni.UNIF42D832.databinding.ActivityWithdrawDepositGreenBinding
import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.bean.WithdrawAmountBean
import uni.UNIF42D832.ui.viewmodel.WithdrawDepositViewModel
import uni.UNIF42D832.ui.withdraw.adapter.WithdrawAmountGreenAdapter
import uni.UNIF42D832.utils.CommonUtil
import java.util.Collections
import java.util.Comparator
import java.util.Locale

class WithdrawDepositGreenActivity :
    BaseVMActivity<ActivityWithdrawDepositGreenBinding, WithdrawDepositViewModel>() {
    lateinit var amountAdapter: WithdrawAmountGreenAdapter
    /**
     * Holds the same list the adapter draws. The withdrawAmountList observer fills it, sorted by
     * ascending cash.
     */
    lateinit var amountList: ArrayList<WithdrawAmountBean>
    /**
     * Stays empty until the options arrive, and the QQ button does nothing while it is empty.
     */
    var qqGroup = ""
    var groupCaption = ""
    private var accountInfo: AccountBean? = null
    /**
     * Index into amountList. It starts at 0, so until the user taps another item, withdraw-all
     * uses the first item, which is the smallest after sorting.
     */
    private var selectedAmountIndex: Int = 0
    private lateinit var mmkv:MMKV
    override fun initParam() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true, 0.5f)
        immersionBar.init()
        amountList = arrayListOf()
        mmkv = MMKV.defaultMMKV()
    }

    override fun initView() {
        // 获取用户账户信息
        getAccountInfo()
        // 获取提现记录
        viewModel.findAlreadyCash(this, "")

        // The adapter gets the list reference itself, so later addAll plus notifyDataSetChanged is
        // enough to show the data.
        amountAdapter =
            WithdrawAmountGreenAdapter(amountList, this, R.layout.item_withdraw_amount_green)
        bodyBinding {
            btnBack.setOnClickListener {
                finish()
            }
            btnFeedback.setOnClickListener {
                ToastUtil.showToast(this@WithdrawDepositGreenActivity, "敬请期待")
            }
            btnWithdrawRecord.setOnClickListener {
                startActivity(Intent(this@WithdrawDepositGreenActivity,WithdrawRecordGreenActivity::class.java))
            }
            btnQq.setOnClickListener {
                if (CheckUtil.isNotEmpty(qqGroup)) CommonUtil.openQQ(
                    this@WithdrawDepositGreenActivity,
                    3, qqGroup
                )
            }
            // Placeholders until the accountInfo observer writes the real balance.
            tvAmount.text = "0"
            tvAmount2.text = "0"
            btnWithdrawAll.setOnClickListener {
                accountInfo?.let {
                    // A withdrawal needs a loaded account, at least one option, and a selected
                    // option whose count is above zero.
                    if (amountList.isNotEmpty() && amountList[selectedAmountIndex].count > 0) {
                        // Divides balance by 100 and rounds it to two decimals to match the unit
                        // of cash. For example, a balance of 250000 gives 2500.0, which covers a
                        // cash of 2000. A balance of 150000 gives 1500.0, which shows "余额不足20 元".
                        val balance = String.format(Locale.US, "%.2f", it.balance.toDouble() / 100).toFloat()
                        if (balance >= amountList[selectedAmountIndex].cash) {
                            cash(1, amountList[selectedAmountIndex].cash)
                        } else ToastUtil.showToast(
                            this@WithdrawDepositGreenActivity,
                            "余额不足${CommonUtil.getFloatNoMoreThanTwoDigits(amountList[selectedAmountIndex].cash.toFloat() / 100)} 元"
                        )
                    } else ToastUtil.showToast(this@WithdrawDepositGreenActivity, "您当前无法提现")
                } ?: ToastUtil.showToast(this@WithdrawDepositGreenActivity, "您当前无法提现")
            }
            grid1.adapter = amountAdapter
            // Only options with a positive count can be chosen. Clearing every flag first keeps
            // exactly one item checked.
            grid1.setOnItemClickListener { _, _, i, _ ->
                if (amountList[i].count > 0) {
                    for (item in amountList) {
                        item.checked = false
                    }
                    selectedAmountIndex = i
                    amountList[i].checked = true
                    amountAdapter.notifyDataSetChanged()
                } else ToastUtil.showToast(this@WithdrawDepositGreenActivity, "无法提现该金额")
            }
        }

        initObserver()
    }

    override fun initFlow() {

    }

    /**
     * 提现
     */
    private fun cash(type: Int, total: Int) {
        // Builds the JSON body sent to the view model. type 1 withdraws from balance; any other
        // value sends the amount as ingot.
        val paramsInfo = JSONObject()
        paramsInfo.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        paramsInfo.put("agentId", BaseLibApp.getUserModel().agentId)
        paramsInfo.put("uuid", mmkv.decodeString("UUID", ""))
        var taskUuid = mmkv.decodeString("taskUuid", "")
        // taskUuid is added only when a non-empty value is stored.
        if (!TextUtils.isEmpty(taskUuid))  // 任务uuid
            paramsInfo.put("taskUuid",taskUuid)
        // 判断wifi是否链接
        if (OtherUtils.isNetState()==1){
            paramsInfo.put("wifi", CommonUtil.getBSSID(this))  // wifi的MAC地址
        }else{
            paramsInfo.put("wifi", "")
        }

        if (type == 1) {
            paramsInfo.put("balance", total)
            viewModel.balanceCash(this, paramsInfo.toString())
        } else {
            paramsInfo.put("ingot", total)
            viewModel.ingotCash(this, paramsInfo.toString())
        }
    }

    private fun getAccountInfo() {
        val paramsInfo = JSONObject()
        paramsInfo.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        viewModel.findAccountInfo(this, paramsInfo.toString())
    }

    private fun initObserver() {
        viewModel.snackBarMessage.observe(this) {
            // Null or blank messages produce no toast.
            if (it != null && !it.isNullOrBlank()) ToastUtil.showToast(
                this@WithdrawDepositGreenActivity,
                it
            )
        }
        viewModel.accountInfo.observe(this) {
            it?.let {
                accountInfo = it
                bodyBinding {
                    tvAmount.text = it.balance.toString()
                    // Shows balance divided by 10000, so 250000 is displayed as 25.
                    tvAmount2.text =
                        CommonUtil.getFloatNoMoreThanTwoDigits((it.balance / 100.0 / 100.0).toFloat())
                }
            }

        }
        viewModel.cashFlag.observe(
            this
        ) {
            // A false result is ignored. On success the account is fetched again so accountInfo
            // and the balance text are updated, and RefreshAmountEvent is posted to subscribers.
            if (it) {
                ToastUtil.showToast(this@WithdrawDepositGreenActivity, "提现成功")
                getAccountInfo()
                EventBus.getDefault().post(RefreshAmountEvent())
            }
        }
        viewModel.withdrawAmountList.observe(this) {
            if (it != null) {
                qqGroup = it.qqGroup
                groupCaption = it.groupCaption
                bodyBinding.txtMsg.text = groupCaption
                amountList.addAll(it.balance)
                // Used only for its side effect: it marks every item as a balance option.
                amountList.map { it.isBalance = true }
                // Sorting by cash in ascending order puts the smallest amount at index 0, which
                // selectedAmountIndex starts from.
                Collections.sort(amountList, Comparator.comparing { e -> e.cash })
                amountAdapter.notifyDataSetChanged()
            }
        }
    }
}
