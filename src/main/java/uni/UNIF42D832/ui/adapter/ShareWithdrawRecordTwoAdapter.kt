/*
 * Binds withdrawal records in the same way as ShareWithdrawRecordAdapter, but with its own palette
 * and with tvResult colored as well. Each bind first sets tvResult to a default color. The status
 * branch then sets the title color and, for SUCCESS only, a different result color. The amount and
 * time text are built the same way for every row.
 */
package uni.UNIF42D832.ui.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ItemShareWithdrawRecordTwoBinding
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.utils.DateUtil

class ShareWithdrawRecordTwoAdapter : RecyclerAdapter<OperationRecordBean, ItemShareWithdrawRecordTwoBinding>() {
    override fun bindViewHolder(
        holder: CommonViewHolder<ItemShareWithdrawRecordTwoBinding>,
        m: OperationRecordBean,
        position: Int
    ) {
        holder.viewBanding {
            // This is reset on every bind because rows are recycled; without it, a row that once
            // showed SUCCESS would keep the SUCCESS result color after being rebound to another
            // status.
            tvResult.setTextColor(recyclerView.context.getColor(R.color.color_999999))
            var status = ""
            // An unmatched status gets an empty title and no title color change, while tvResult
            // keeps the default color set above.
            when (m.status) {
                "SUCCESS" -> {
                    status = "提现成功"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_06B43C))
                    tvResult.setTextColor(recyclerView.context.getColor(R.color.color_000000))
                }
                "FAIL" -> {
                    status = "提现失败"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                }
                "REJECT" -> {
                    status = "提现驳回"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                }
                "PROCESSING" -> {
                    status = "提现中"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_ED840A))
                }

                "PENDING" -> {
                    status = "待审核"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_ED840A))
                }
            }
            tvTitle.text = status
            tvResult.text = "-${m.changeBalance}"
            tvTime.text = "提现时间：${DateUtil.timestampToFormat(m.createTime, "yyyy-MM-dd HH:mm:ss")}"
        }
    }
}
