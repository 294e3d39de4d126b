/*
 * Shows one withdrawal record per row. The status code picks both the title text and its color,
 * the amount is shown with a leading minus, and createTime is formatted by DateUtil. Only SUCCESS
 * uses its own color; the other known statuses share one.
 */
package uni.UNIF42D832.ui.share.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter
import online.guanghongkj.guangguangdm.R
import uni.UNIF42D832.databinding.ItemShareWithdrawRecordBinding
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.utils.DateUtil

class ShareWithdrawRecordAdapter : RecyclerAdapter<OperationRecordBean,ItemShareWithdrawRecordBinding>(){
    override fun bindViewHolder(
        holder: CommonViewHolder<ItemShareWithdrawRecordBinding>,
        m: OperationRecordBean,
        position: Int
    ) {
        holder.viewBanding {

            // The when block returns the title and also colors it. An unrecognised status yields
            // an empty title and sets no color.
            tvTitle.text=when(m.status){
                "REJECT"->{
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    "提现驳回"
                }
                "SUCCESS"->{
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_0BB33C))
                    "提现成功"
                }
                "FAIL"->{
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    "提现失败"
                }
                "PENDING"->{
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    "待审核"
                }
                "PROCESSING"->{
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    "提现中"
                }
                else->{
                    ""
                }
            }
            // The minus sign is added as plain text, so a changeBalance of 50 shows as -50.
            tvResult.text="-${m.changeBalance}"
            // The pattern gives a 24-hour date and time to the second, placed after the fixed
            // prefix label.
            tvTime.text="提现时间："+ DateUtil.timestampToFormat(m.createTime,"yyyy-MM-dd HH:mm:ss")
        }
    }
}
