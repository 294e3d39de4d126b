/*
 * Fills the withdraw screen from a loaded amount list: it stores the group fields on the activity,
 * shows the caption, adds the balance and ingot options to their lists, sorts each list by
 * ascending cash and refreshes both adapters.
 */
package uni.UNIF42D832.ui.withdraw

import java.util.Collections
import java.util.Comparator
import uni.UNIF42D832.ui.bean.WithdrawAmountBean
import uni.UNIF42D832.ui.bean.WithdrawAmountList

internal class WithdrawDepositActivityAmountListObserver(
    private val activity: WithdrawDepositActivity
) : (WithdrawAmountList?) -> Unit {
    override fun invoke(list: WithdrawAmountList?) {
        // A null list leaves the screen untouched.
        if (list == null) {
            return
        }
        activity.qqGroup = list.qqGroup
        activity.groupCaption = list.groupCaption
        activity.bodyBinding.txtMsg.text = activity.groupCaption
        activity.amountList.addAll(list.balance)
        // The new items are appended without clearing the list, and then every entry in it, older
        // ones included, is flagged as balance.
        for (amount in activity.amountList) {
            amount.isBalance = true
        }
        Collections.sort(activity.amountList, Comparator.comparing(WithdrawAmountBean::cash))
        activity.amountAdapter.notifyDataSetChanged()
        activity.ingotAmountList.addAll(list.ingot)
        Collections.sort(activity.ingotAmountList, Comparator.comparing(WithdrawAmountBean::cash))
        activity.ingotAmountAdapter.notifyDataSetChanged()
    }
}
