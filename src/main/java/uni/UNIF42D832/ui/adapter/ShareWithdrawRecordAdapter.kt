/*
 * Binds one withdrawal record to each row: the status string picks the title label and title
 * color, the balance change is shown with a leading minus sign, and the creation time is formatted
 * as a full date and time. All the work happens in bindViewHolder, which the base RecyclerAdapter
 * calls for each bound position.
 */
package uni.UNIF42D832.ui.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ItemShareWithdrawRecordBinding
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.utils.DateUtil

class ShareWithdrawRecordAdapter : RecyclerAdapter<OperationRecordBean, ItemShareWithdrawRecordBinding>() {
    override fun bindViewHolder(
        holder: CommonViewHolder<ItemShareWithdrawRecordBinding>,
        m: OperationRecordBean,
        position: Int
    ) {
        // The block runs with the row's binding as receiver, so tvTitle, tvResult and tvTime are
        // that row's views.
        holder.viewBanding {
            var status = ""
            // A status outside these five leaves the title empty and makes no color call, so the
            // title keeps whatever color the view had before.
            when (m.status) {
                "SUCCESS" -> {
                    status = "提现成功"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_0BB33C))
                }
                "FAIL" -> {
                    status = "提现失败"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                }
                "REJECT" -> {
                    status = "提现驳回"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                }
                "PROCESSING" -> {
                    status = "提现中"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                }

                "PENDING" -> {
                    status = "待审核"
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                }
            }
            tvTitle.text = status
            // The minus sign is added here as text, so changeBalance is shown as stored, with the
            // sign in front of it.
            tvResult.text = "-${m.changeBalance}"
            tvTime.text = "提现时间：${DateUtil.timestampToFormat(m.createTime, "yyyy-MM-dd HH:mm:ss")}"
        }
    }
}
