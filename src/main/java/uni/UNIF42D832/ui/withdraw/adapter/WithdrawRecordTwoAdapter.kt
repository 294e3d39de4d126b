/*
 * Binds one operation record into a withdrawal-history row. The change type picks which amount is
 * shown and the type label. The status then picks the status label and the colors. The creation
 * time is formatted into the time line. The amount text is reset to grey first, and only a SUCCESS
 * status turns it black, so that order must be kept.
 */
package uni.UNIF42D832.ui.withdraw.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter
import online.guanghongkj.guangguangdm.R
import uni.UNIF42D832.databinding.ItemWithdrawRecord2Binding
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.utils.DateUtil

class WithdrawRecordTwoAdapter : RecyclerAdapter<OperationRecordBean, ItemWithdrawRecord2Binding>() {

    override fun bindViewHolder(holder: CommonViewHolder<ItemWithdrawRecord2Binding>, m: OperationRecordBean, position: Int) {
        holder.viewBanding {
            // For BALANCE_CASH the amount shown is changeBalance, and for INGOT_CASH it is
            // changeIngot, each with a leading minus; e.g. a changeBalance of 5.00 shows "-5.00".
            // Any other type clears the amount text and uses the generic label.
            val type = when (m.changeType) {
                "BALANCE_CASH" -> {
                    tvResult.text = "-${m.changeBalance}"
                    "余额提现"
                }
                "INGOT_CASH" -> {
                    tvResult.text = "-${m.changeIngot}"
                    "元宝提现"
                }
                else -> {
                    tvResult.text = ""
                    "奖励"
                }
            }

            // This is the default grey for every row, set before the status branch so that a
            // SUCCESS status can override it with black.
            tvResult.setTextColor(recyclerView.context.getColor(R.color.color_999999))


            // An unrecognised status gives an empty title and leaves the title and type colors as
            // they were.
            val status = when (m.status) {
                "SUCCESS" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_06B43C))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_06B43C))
                    tvResult.setTextColor(recyclerView.context.getColor(R.color.color_000000))

                    "成功"

                }
                "FAIL" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    "失败"
                }
                "REJECT" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    "驳回"
                }
                "PROCESSING" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_ED840A))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_ED840A))
                    "进行中"
                }
                "PENDING" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_ED840A))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_ED840A))
                    "待审核"
                }
                else -> ""
            }
            tvTitle.text = status
            // The type label is wrapped in parentheses beside the status title.
            tvType.text = "(" + type + ")"
            // createTime goes through DateUtil with a pattern precise to the second.
            tvTime.text = "提现时间：${DateUtil.timestampToFormat(m.createTime, "yyyy-MM-dd HH:mm:ss")}"
        }
    }

}
