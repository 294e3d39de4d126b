/*
 * Applies a loaded withdrawal amount list to a WithdrawDepositTwoActivity. It copies the group
 * fields into the activity, appends the balance and ingot amounts to their own lists, and sorts
 * each list by ascending cash before refreshing its adapter. A null list changes nothing.
 */
package uni.UNIF42D832.ui.withdraw

import java.util.Collections
import java.util.Comparator
import uni.UNIF42D832.ui.bean.WithdrawAmountBean
import uni.UNIF42D832.ui.bean.WithdrawAmountList

internal class WithdrawDepositTwoActivityAmountListObserver(private val activity: WithdrawDepositTwoActivity) : (WithdrawAmountList?) -> Unit {
    override fun invoke(amountList: WithdrawAmountList?) {
        amountList?.run {
            activity.qqGroup = qqGroup
            activity.groupCaption = groupCaption
            activity.bodyBinding.txtMsg.text = activity.groupCaption
            activity.amountList.addAll(balance)
            // Flags every entry in the list as balance, including any already there; ingot entries
            // are not flagged.
            activity.amountList.forEach { it.isBalance = true }
            Collections.sort(activity.amountList, Comparator.comparing<WithdrawAmountBean, Int> { it.cash })
            activity.amountAdapter.notifyDataSetChanged()

            activity.ingotAmountList.addAll(ingot)
            Collections.sort(activity.ingotAmountList, Comparator.comparing<WithdrawAmountBean, Int> { it.cash })
            activity.ingotAmountAdapter.notifyDataSetChanged()
        }
    }
}
