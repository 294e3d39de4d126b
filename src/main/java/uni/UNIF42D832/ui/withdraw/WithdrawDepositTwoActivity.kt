/*
 * Shows two withdrawal panels, one paid from the account balance and one from the ingot count,
 * each with a grid of selectable amounts supplied by the view model. initView starts the account
 * and amount-option loads, wires the grids and buttons around the shared lists, and then registers
 * observers that copy each view model result into those lists and labels. The selected index for
 * each grid is shared between the click handlers and the list observer. A withdrawal is sent
 * through cash, and a true cashFlag triggers a fresh account fetch and posts a refresh event on
 * the EventBus.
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
import uni.UNIF42D832.databinding.ActivityWithdrawDepositTwoBinding
import uni.UNIF42D832.event.RefreshAmountEvent
import uni.UNIF42D832.ui.adapter.WithdrawAmountAdapter
import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.bean.WithdrawAmountBean
import uni.UNIF42D832.ui.viewmodel.WithdrawDepositViewModel
import uni.UNIF42D832.utils.CommonUtil
import java.util.Locale

class WithdrawDepositTwoActivity :
    BaseVMActivity<ActivityWithdrawDepositTwoBinding, WithdrawDepositViewModel>() {

    /**
     * Last account snapshot from the view model; it stays null until the first accountInfo
     * emission, and both withdraw buttons refuse to act while it is null.
     */
    private var accountInfo: AccountBean? = null
    /**
     * Index into amountList of the chosen option; it is reset to 0 whenever a non-empty balance
     * list arrives and is otherwise moved only by a grid click on an entry whose count is above
     * zero.
     */
    private var selectedAmountIndex = 0
    private var selectedIngotAmountIndex = 0
    lateinit var amountAdapter: WithdrawAmountAdapter
    lateinit var ingotAmountAdapter: WithdrawAmountAdapter
    /**
     * These list instances are handed to the adapters in initView and later refilled in place by
     * the observer, so a grid shows new data only after notifyDataSetChanged.
     */
    lateinit var amountList: ArrayList<WithdrawAmountBean>
    lateinit var ingotAmountList: ArrayList<WithdrawAmountBean>
    /**
     * Both values are taken from the amount-list response; while qqGroup is empty the QQ button
     * does nothing.
     */
    var groupCaption = ""
    var qqGroup = ""
    private lateinit var mmkv: MMKV
    /**
     * The lists are created here because initView builds the adapters around them, and cash later
     * reads the UUID from mmkv.
     */
    override fun initParam() {
        ImmersionBar.with(this, false).statusBarDarkFont(true, 0.5f).init()
        amountList = arrayListOf()
        ingotAmountList = arrayListOf()
        mmkv = MMKV.defaultMMKV()
    }

    override fun initView() {
        // Results of both requests arrive through the observers registered by initObserver at the
        // end of initView.
        getAccountInfo()
        viewModel.findAlreadyCash(this, "")
        amountAdapter = WithdrawAmountAdapter(
            amountList,
            this,
            R.layout.item_withdraw_amount2,
            2
        )
        ingotAmountAdapter = WithdrawAmountAdapter(
            ingotAmountList,
            this,
            R.layout.item_withdraw_amount2,
            2
        )

        bodyBinding {
            btnBack.setOnClickListener {
                finish()
            }

            btnFeedback.setOnClickListener {
                snackBar("敬请期待")
            }
            btnWithdrawRecord.setOnClickListener {
                startActivity(Intent(this@WithdrawDepositTwoActivity,WithdrawRecordTwoActivity::class.java))
            }

            btnQq.setOnClickListener {
                if (CheckUtil.isNotEmpty(qqGroup)) {
                    CommonUtil.openQQ(this@WithdrawDepositTwoActivity, 3, qqGroup)
                }
            }
            tvAmount.setText("0")
            tvAmount2.setText("0")
            // The balance is divided by 100 and rounded to two places before the comparison. For
            // example, a balance of 12345 gives 123.45, so an option with cash 100 sends cash(1,
            // 100), while an option with cash 200 shows the insufficient-balance message with 200
            // / 100 = 2.
            btnWithdrawAll.setOnClickListener {
                if (accountInfo != null && amountList.isNotEmpty() && amountList[selectedAmountIndex].count > 0) {
                    val nowMoney = String.format(
                        Locale.US,
                        "%.2f",
                        (accountInfo!!.balance / 100.0)
                    ).toFloat()
                    val withdrawMoney =
                        amountList[selectedAmountIndex].cash.toFloat()
                    if (nowMoney >= withdrawMoney) {
                        cash(1, amountList[selectedAmountIndex].cash)
                    } else {
                        snackBar("余额不足${CommonUtil.getFloatNoMoreThanTwoDigits(withdrawMoney / 100f)} 元")
                    }
                } else {
                    snackBar("您当前无法提现")
                }
            }
            // grid1 shows the balance options and is paired with btnWithdrawAll; grid shows the
            // ingot options.
            grid1.run {

                setAdapter(amountAdapter)
                // Only entries with a count above zero can be chosen. Every checked flag is
                // cleared first, so at most one item stays checked before the grid is redrawn.
                setOnItemClickListener { parent, view, position, id ->
                    if (amountList[position].count > 0) {
                        for (item in amountList) {
                            item.checked = false
                        }
                        selectedAmountIndex = position
                        amountList[position].checked = true
                        amountAdapter.notifyDataSetChanged()
                    } else {
                        snackBar("无法提现该金额")
                    }
                }
            }

            tvAmount3.setText("0")
            tvAmount4.setText("0")
            // Runs the same checks as the balance button, but against ingot and the ingot grid,
            // and sends moneyType 2.
            btnWithdrawImmediately.setOnClickListener {
                if (accountInfo != null && ingotAmountList.isNotEmpty() && ingotAmountList[selectedIngotAmountIndex].count > 0) {
                    val nowMoney = String.format(
                        Locale.US,
                        "%.2f",
                        (accountInfo!!.ingot / 100.0)
                    ).toFloat()
                    val withdrawMoney =
                        ingotAmountList[selectedIngotAmountIndex].cash.toFloat()
                    if (nowMoney >= withdrawMoney) {
                        cash(2, ingotAmountList[selectedIngotAmountIndex].cash)
                    } else {
                        snackBar("余额不足${CommonUtil.getFloatNoMoreThanTwoDigits(withdrawMoney / 100f)} 元")
                    }
                } else {
                    snackBar("您当前无法提现")
                }
            }
            grid.run {
                setAdapter(ingotAmountAdapter)
                setOnItemClickListener { parent, view, position, id ->
                    if (ingotAmountList[position].count > 0) {
                        for (item in ingotAmountList) {
                            item.checked = false
                        }

                        //可以提现
                        selectedIngotAmountIndex = position
                        ingotAmountList[position].checked = true
                        ingotAmountAdapter.notifyDataSetChanged()
                    } else {
                        snackBar("无法提现该金额")
                    }
                }
            }
        }
        initObserver()
    }

    override fun initFlow() {

    }

    /**
     * The app id is sent as a JSON string, and the reply reaches the accountInfo observer.
     */
    private fun getAccountInfo() {
        var params = JSONObject()
        params.put("appUniqueId", "YOUR_APP_UNIQUE_ID")

        viewModel.findAccountInfo(this, params.toString())
    }

    /**
     * moneyType 1 sends the amount under the balance key through balanceCash; any other value
     * sends it under the ingot key through ingotCash. The wifi field holds the BSSID only when
     * isNetState returns 1 and is an empty string otherwise, and the uuid falls back to an empty
     * string.
     */
    private fun cash(moneyType: Int, amount: Int) {
                                           var params = JSONObject()
                                           params.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
                                           params.put("agentId", BaseLibApp.getUserModel().agentId)
                                           params.put("uuid", mmkv.decodeString("UUID",""))
                                           if (OtherUtils.isNetState()==1){
                                               params.put("wifi", CommonUtil.getBSSID(this))
                                           }else{
                                               params.put("wifi", "")
                                           }
        if (moneyType == 1) {
            params.put("balance", amount)
            viewModel.balanceCash(this, params.toString())
        } else {
            params.put("ingot", amount)
            viewModel.ingotCash(this, params.toString())
        }
    }

    private fun initObserver() {
        // Null or blank messages are dropped, so an empty snackbar is never shown.
        viewModel.snackBarMessage.observe(this) { message ->
            if (null == message || message.isBlank()) return@observe
            snackBar(message)
        }

        // Each snapshot replaces accountInfo and rewrites all four labels with the raw balance and
        // ingot plus each value divided by 10000. For example, a balance of 12345 is shown as
        // 12345 and passes 1.2345 to getFloatNoMoreThanTwoDigits.
        viewModel.accountInfo.observe(this) {
            if (null == it) return@observe
            accountInfo = it
            bodyBinding {
                tvAmount.setText(accountInfo!!.balance.toString())
                tvAmount2.setText(CommonUtil.getFloatNoMoreThanTwoDigits((accountInfo!!.balance / 100.0 / 100.0).toFloat()).toString())
                tvAmount3.setText(accountInfo!!.ingot.toString())
                tvAmount4.setText("${(CommonUtil.getFloatNoMoreThanTwoDigits((accountInfo!!.ingot / 100.0 / 100.0).toFloat()))} ")
            }
        }

        // A true flag reloads account info, which rewrites the labels through the observer above,
        // and posts RefreshAmountEvent; a false flag does nothing.
        viewModel.cashFlag.observe(this) {
            if (it) {
                snackBar("提现成功")
                getAccountInfo()
               EventBus.getDefault().post(RefreshAmountEvent())
            }
        }
        // Each non-empty list replaces its grid's data and resets that selection to the first
        // entry, while an empty list keeps the previous options. qqGroup and groupCaption are
        // copied from every non-null response.
        viewModel.withdrawAmountList.observe(this) {
            if (it == null) return@observe
            if (it.balance.isEmpty() && it.ingot.isEmpty()){
                qqGroup = it.qqGroup
                groupCaption = it.groupCaption
            }else{
                if (it.balance.isNotEmpty()) {
                    amountList.clear()
                    amountList.addAll(it.balance)
                    amountAdapter.notifyDataSetChanged()
                    selectedAmountIndex = 0
                }
                if (it.ingot.isNotEmpty()) {
                    ingotAmountList.clear()
                    ingotAmountList.addAll(it.ingot)
                    ingotAmountAdapter.notifyDataSetChanged()
                    selectedIngotAmountIndex = 0
                }
                qqGroup = it.qqGroup
                groupCaption = it.groupCaption
            }

        }
    }
}
