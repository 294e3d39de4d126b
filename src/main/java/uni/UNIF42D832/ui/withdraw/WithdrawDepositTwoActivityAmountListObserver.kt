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
            activity.amountList.forEach { it.isBalance = true }
            Collections.sort(activity.amountList, Comparator.comparing<WithdrawAmountBean, Int> { it.cash })
            activity.amountAdapter.notifyDataSetChanged()

            activity.amountList2.addAll(ingot)
            Collections.sort(activity.amountList2, Comparator.comparing<WithdrawAmountBean, Int> { it.cash })
            activity.amountAdapter2.notifyDataSetChanged()
        }
    }
}
