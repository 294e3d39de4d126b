/*
 * Binds withdrawal history records to rows of the green layout, passing each OperationRecordBean
 * through the bindViewHolder callback of the RecyclerAdapter base class. changeType picks the
 * signed amount and the type label, and no icon is set. status picks the title and the color of
 * the title and type views. The amount's color depends on both steps: it is set to grey first and
 * turned green only for SUCCESS.
 */
package uni.UNIF42D832.ui.withdraw.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter

import online.guanghongkj.guangguangdm.R

import uni.UNIF42D832.databinding.ItemWithdrawRecord2Binding
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.utils.DateUtil

class WithdrawRecordGreenAdapter : RecyclerAdapter<OperationRecordBean, ItemWithdrawRecord2Binding>(){
    override fun bindViewHolder(
        holder: CommonViewHolder<ItemWithdrawRecord2Binding>,
        m: OperationRecordBean,
        position: Int
    ) {
        holder.viewBanding {
            // Each branch writes the amount with a leading minus and returns the type label.
            // INGOT_CASH uses changeIngot and BALANCE_CASH uses changeBalance, so changeIngot 30
            // displays -30.
            val type = when (m.changeType){
                "INGOT_CASH" -> {
                    tvResult.text = "-${m.changeIngot}"
                    "元宝提现"
                }

                "BALANCE_CASH" -> {
                    tvResult.text = "-${m.changeBalance}"
                    "余额提现"
                }

                else -> {
                    // Unknown change types are labeled as rewards and have their amount text
                    // cleared, so an earlier binding's amount is not shown.
                    tvResult.text = ""
                    "奖励"
                }
            }
            // Resetting the amount to grey before the status check means a holder that last showed
            // a SUCCESS row does not keep its green amount. The SUCCESS branch then overrides this
            // color.
            tvResult.setTextColor(recyclerView.context.getColor(R.color.color_999999))
            // REJECT and FAIL share one color, PENDING and PROCESSING share another, and SUCCESS
            // has a third that also tints the amount. Any other status gives an empty title and
            // sets no color.
            val title = when (m.status){
                "REJECT" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    "驳回"
                }

                "SUCCESS" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_6DBB3C))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_6DBB3C))
                    tvResult.setTextColor(recyclerView.context.getColor(R.color.color_6DBB3C))
                    "成功"
                }

                "FAIL" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    "失败"
                }

                "PENDING" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_E56211))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_E56211))
                    "待审核"
                }

                "PROCESSING" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_E56211))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_E56211))
                    "进行中"
                }

                else -> ""
            }
            tvTitle.text = title
            // The type label is wrapped in parentheses, for example (元宝提现) for an ingot
            // withdrawal.
            tvType.text = "($type)"

            // createTime is formatted by DateUtil with a year-to-second pattern, and the result is
            // shown after the withdrawal-time prefix.
            tvTime.text = "提现时间：${DateUtil.timestampToFormat(m.createTime, "yyyy-MM-dd HH:mm:ss")}"
        }
    }
}
