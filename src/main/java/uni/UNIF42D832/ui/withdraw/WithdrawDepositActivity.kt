/*
 * Withdrawal screen for two currencies, balance as type 1 and ingot as type 2, each with its own
 * amount grid, adapter, selected index and withdraw button. initView requests account info and
 * already-cashed data, then hands the lists created in initParam to both adapters. initObserver
 * fills the labels from account info and the lists through the amount-list observer. A cash
 * request goes out only when withdraw's checks pass, and a successful one reloads account info and
 * posts RefreshAmountEvent.
 */
package uni.UNIF42D832.ui.withdraw

import android.content.Intent
import com.zenlenix.base.BaseLibApp
import com.zenlenix.utils.CheckUtil
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.zy.devicelibrary.utils.OtherUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityWithdrawDepositBinding
import uni.UNIF42D832.event.RefreshAmountEvent
import uni.UNIF42D832.ui.adapter.WithdrawAmountAdapter
import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.bean.WithdrawAmountBean
import uni.UNIF42D832.ui.viewmodel.WithdrawDepositViewModel
import uni.UNIF42D832.utils.CommonUtil
import java.util.Locale

/**
 * 提现页面：金币提现、元宝提现
 */
class WithdrawDepositActivity : BaseVMActivity<ActivityWithdrawDepositBinding, WithdrawDepositViewModel>() {

    private var accountInfo: AccountBean? = null
    /**
     * Starts at 0 and changes only through select, which rejects entries with a count of 0 or
     * less.
     */
    private var selectedAmountIndex = 0
    private var selectedIngotAmountIndex = 0
    lateinit var amountAdapter: WithdrawAmountAdapter
    lateinit var ingotAmountAdapter: WithdrawAmountAdapter
    /**
     * Created empty in initParam, which must run before initView builds the adapters on them.
     */
    lateinit var amountList: ArrayList<WithdrawAmountBean>
    lateinit var ingotAmountList: ArrayList<WithdrawAmountBean>
    var groupCaption = ""
    /**
     * Stays empty until assigned; the QQ button does nothing while it is empty.
     */
    var qqGroup = ""
    private lateinit var mmkv: MMKV

    override fun initParam() {
        ImmersionBar.with(this, false).statusBarDarkFont(true, 0.5f).init()
        amountList = arrayListOf()
        ingotAmountList = arrayListOf()
        mmkv = MMKV.defaultMMKV()
    }

    override fun initView() {
        getAccountInfo()
        viewModel.findAlreadyCash(this, "")
        amountAdapter = WithdrawAmountAdapter(amountList, this, R.layout.item_withdraw_amount, 1)
        ingotAmountAdapter = WithdrawAmountAdapter(ingotAmountList, this, R.layout.item_withdraw_amount, 1)

        bodyBinding {
            btnBack.setOnClickListener {
                finish()
            }
            btnFeedback.setOnClickListener {
                snackBar("敬请期待")
            }
            btnWithdrawRecord.setOnClickListener {
                startActivity(Intent(this@WithdrawDepositActivity, WithdrawRecordActivity::class.java))
            }
            btnQq.setOnClickListener {
                if (CheckUtil.isNotEmpty(qqGroup)) {
                    CommonUtil.openQQ(this@WithdrawDepositActivity, 3, qqGroup)
                }
            }
            tvAmount.text = "0"
            tvAmount2.text = "0"
            btnWithdrawAll.setOnClickListener {
                // Before account info arrives the balance is null, which withdraw rejects.
                withdraw(1, accountInfo?.balance, amountList, selectedAmountIndex)
            }
            grid1.adapter = amountAdapter
            grid1.setOnItemClickListener { _, _, position, _ ->
                selectedAmountIndex = select(amountList, amountAdapter, position, selectedAmountIndex)
            }

            tvAmount3.text = "0"
            tvAmount4.text = "0"
            btnWithdrawImmediately.setOnClickListener {
                withdraw(2, accountInfo?.ingot, ingotAmountList, selectedIngotAmountIndex)
            }
            grid.adapter = ingotAmountAdapter
            grid.setOnItemClickListener { _, _, position, _ ->
                selectedIngotAmountIndex = select(ingotAmountList, ingotAmountAdapter, position, selectedIngotAmountIndex)
            }
        }
        initObserver()
    }

    override fun initFlow() {

    }

    /**
     * 选择提现金额，返回选中的位置
     */
    private fun select(list: ArrayList<WithdrawAmountBean>, adapter: WithdrawAmountAdapter, position: Int, selected: Int): Int {
        // Only entries with a positive count are selectable; choosing another keeps the previous
        // index and shows a message.
        if (list[position].count > 0) {
            for (item in list) {
                item.checked = false
            }
            list[position].checked = true
            // The whole grid is refreshed because the previously checked entry must be redrawn
            // too.
            adapter.notifyDataSetChanged()
            return position
        }
        snackBar("无法提现该金额")
        return selected
    }

    /**
     * 提现：余额(1. 金币 2. 元宝)不足所选金额时提示
     */
    private fun withdraw(moneyType: Int, balance: Int?, list: ArrayList<WithdrawAmountBean>, selected: Int) {
        // selected defaults to 0, so the non-empty check keeps list[selected] in range before any
        // choice.
        if (balance != null && list.isNotEmpty() && list[selected].count > 0) {
            // balance 12345 gives 123.45 after rounding to two decimals through the US-locale
            // string. That is compared against the entry's cash as a float, so cash 100 passes.
            val nowMoney = String.format(Locale.US, "%.2f", (balance / 100.0)).toFloat()
            val withdrawMoney = list[selected].cash.toFloat()
            if (nowMoney >= withdrawMoney) {
                cash(moneyType, list[selected].cash)
            } else {
                // The shortfall message divides the cash value by 100, so 20000 becomes 200.0
                // before CommonUtil formats it.
                snackBar("余额不足${CommonUtil.getFloatNoMoreThanTwoDigits(withdrawMoney / 100f)} 元")
            }
        } else {
            snackBar("您当前无法提现")
        }
    }

    private fun getAccountInfo() {
        val params = JSONObject()
        params.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        viewModel.findAccountInfo(this, params.toString())
    }

    private fun cash(moneyType: Int, amount: Int) {
        val params = JSONObject()
        params.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        params.put("agentId", BaseLibApp.getUserModel().agentId)
        params.put("uuid", mmkv.decodeString("UUID", ""))
        // BSSID is sent only when OtherUtils.isNetState returns 1; otherwise wifi is empty.
        if (OtherUtils.isNetState() == 1) {
            params.put("wifi", CommonUtil.getBSSID(this))
        } else {
            params.put("wifi", "")
        }
        // Type 1 posts the amount as balance to balanceCash; any other type posts it as ingot to
        // ingotCash.
        if (moneyType == 1) {
            params.put("balance", amount)
            viewModel.balanceCash(this, params.toString())
        } else {
            params.put("ingot", amount)
            viewModel.ingotCash(this, params.toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun initObserver() {
        viewModel.snackBarMessage.observe(this) { message ->
            if (null == message || message.isBlank()) return@observe
            snackBar(message)
        }

        viewModel.accountInfo.observe(this) {
            if (null == it) return@observe
            accountInfo = it
            bodyBinding {
                tvAmount.text = it.balance.toString()
                // Shows the balance divided by 10000, so 12345 becomes 1.2345 before formatting.
                tvAmount2.text = CommonUtil.getFloatNoMoreThanTwoDigits((it.balance / 100.0 / 100.0).toFloat())
                tvAmount3.text = it.ingot.toString()
                tvAmount4.text = CommonUtil.getFloatNoMoreThanTwoDigits((it.ingot / 100.0 / 100.0).toFloat())
            }
        }

        viewModel.cashFlag.observe(this) {
            // false is ignored; true reloads the account so the labels show the new balance.
            if (it) {
                snackBar("提现成功")
                getAccountInfo()
                EventBus.getDefault().post(RefreshAmountEvent())
            }
        }

        // The amount-list observer is cast to a function of Any? and wrapped; the suppression on
        // this method covers that unchecked cast.
        viewModel.withdrawAmountList.observe(this, WithdrawDepositActivityFunctionObserver(
            WithdrawDepositActivityAmountListObserver(this) as (Any?) -> Unit))
    }
}
