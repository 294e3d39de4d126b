/*
 * Binds one row per withdrawal record by making two independent choices. changeType decides which
 * field is shown as the amount and which icon appears. status decides the title text and a color
 * shared by the title and the type label. The type label is wrapped in parentheses, and the
 * creation time is formatted as a full date and time.
 */
package uni.UNIF42D832.ui.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ItemWithdrawRecordBinding
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.utils.DateUtil

class WithdrawRecordAdapter : RecyclerAdapter<OperationRecordBean, ItemWithdrawRecordBinding>() {
    override fun bindViewHolder(
        holder: CommonViewHolder<ItemWithdrawRecordBinding>,
        m: OperationRecordBean,
        position: Int
    ) {
        holder.viewBanding {
            var type = ""
            // INGOT_CASH shows changeIngot and BALANCE_CASH shows changeBalance, each with a minus
            // sign. Any other type gets the reward label, and its amount text and icon are
            // cleared, so a recycled row keeps neither from an earlier record.
            when {
                m.changeType == "INGOT_CASH" -> {
                    type = "元宝提现"
                    tvResult.text = "-${m.changeIngot}"
                    imgType.setImageResource(R.mipmap.img_ingot)
                }
                m.changeType == "BALANCE_CASH" -> {
                    type = "余额提现"
                    tvResult.text = "-${m.changeBalance}"
                    imgType.setImageResource(R.mipmap.img_coin)
                }
                else -> {
                    type = "奖励"
                    tvResult.text = ""
                    imgType.setImageDrawable(null)
                }
            }
            var status = ""
            // tvTitle and tvType always get the same color here. An unlisted status leaves the
            // title empty and both colors as they were.
            when (m.status) {
                "PENDING" -> {
                    status = "待审核"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                }
                "SUCCESS" -> {
                    status = "成功"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_0BB33C))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_0BB33C))
                }
                "FAIL" -> {
                    status = "失败"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                }
                "REJECT" -> {
                    status = "驳回"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                }
                "PROCESSING" -> {
                    status = "进行中"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                }
            }
            tvTitle.text = status
            // For example, a BALANCE_CASH record shows "(余额提现)", and any unmatched type shows
            // "(奖励)".
            tvType.text = "($type)"
            // Every row uses the same pattern, so the time reads down to the second.
            tvTime.text = "提现时间：${DateUtil.timestampToFormat(m.createTime, "yyyy-MM-dd HH:mm:ss")}"
        }
    }
}
