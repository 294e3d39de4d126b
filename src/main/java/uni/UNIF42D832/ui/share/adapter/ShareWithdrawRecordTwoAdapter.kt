/*
 * Works like the first withdrawal record adapter but gives each status group its own color.
 * Rejected and failed titles share one color, pending and processing share another, and success
 * has its own. The amount text is grey by default and turns black only for a successful
 * withdrawal.
 */
package uni.UNIF42D832.ui.share.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter
import online.guanghongkj.guangguangdm.R
import uni.UNIF42D832.databinding.ItemShareWithdrawRecordTwoBinding
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.utils.DateUtil

class ShareWithdrawRecordTwoAdapter : RecyclerAdapter<OperationRecordBean,ItemShareWithdrawRecordTwoBinding>(){
    override fun bindViewHolder(
        holder: CommonViewHolder<ItemShareWithdrawRecordTwoBinding>,
        m: OperationRecordBean,
        position: Int
    ) {
        holder.viewBanding {
            // The amount color is reset on every bind before the status check, so a reused row
            // that last showed a success does not stay black.
            tvResult.setTextColor(recyclerView.context.getColor(R.color.color_999999))
            tvTitle.text=when(m.status){
                "REJECT"->{
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    "提现驳回"
                }
                "SUCCESS"->{
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_06B43C))
                    tvResult.setTextColor(recyclerView.context.getColor(R.color.color_000000))
                    "提现成功"
                }
                "FAIL"->{
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    "提现失败"
                }
                "PENDING"->{
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_ED840A))
                    "待审核"
                }
                "PROCESSING"->{
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_ED840A))
                    "提现中"
                }
                else->{
                    ""
                }
            }
            tvResult.text="-${m.changeBalance}"
            // createTime is formatted as year-month-day with 24-hour time to the second.
            tvTime.text="提现时间："+ DateUtil.timestampToFormat(m.createTime,"yyyy-MM-dd HH:mm:ss")
        }
    }
}
