/*
 * Binds withdrawal history records to list rows through the RecyclerAdapter base class, which
 * passes each OperationRecordBean to bindViewHolder together with its holder. Two when expressions
 * do the mapping. The first, on changeType, chooses the signed amount, the icon and a type label.
 * The second, on status, chooses the title text and one color shared by the title and type views.
 * Both labels are written after the two whens finish, so each branch only has to return its
 * string.
 */
package uni.UNIF42D832.ui.withdraw.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter

import online.guanghongkj.guangguangdm.R

import uni.UNIF42D832.databinding.ItemWithdrawRecordBinding
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.utils.DateUtil

class WithdrawRecordAdapter : RecyclerAdapter<OperationRecordBean, ItemWithdrawRecordBinding>(){
    override fun bindViewHolder(
        holder: CommonViewHolder<ItemWithdrawRecordBinding>,
        m: OperationRecordBean,
        position: Int
    ) {
        holder.viewBanding {
            // Each branch sets its views and returns the label later shown in tvType. INGOT_CASH
            // shows changeIngot and BALANCE_CASH shows changeBalance, each with a minus sign in
            // front, so changeBalance 5 displays -5.
            val type = when (m.changeType){
                "INGOT_CASH" -> {
                    tvResult.text = "-${m.changeIngot}"
                    imgType.setImageResource(R.mipmap.img_ingot)
                    "元宝提现"
                }

                "BALANCE_CASH" -> {
                    tvResult.text = "-${m.changeBalance}"
                    imgType.setImageResource(R.mipmap.img_coin)
                    "余额提现"
                }

                else -> {
                    // Any other change type is labeled as a reward and clears both the amount text
                    // and the icon, so values from an earlier binding of this holder are not left
                    // behind.
                    tvResult.text = ""
                    imgType.setImageDrawable(null)
                    "奖励"
                }
            }

            // Only SUCCESS gets the green color. REJECT, FAIL, PENDING and PROCESSING share one
            // color, and an unknown status gives an empty title and sets no color.
            val title = when (m.status){
                "REJECT" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    "驳回"
                }

                "SUCCESS" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_0BB33C))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_0BB33C))
                    "成功"
                }

                "FAIL" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    "失败"
                }

                "PENDING" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    "待审核"
                }

                "PROCESSING" -> {
                    tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    tvType.setTextColor(recyclerView.context.getColor(R.color.color_FFCE52))
                    "进行中"
                }

                else -> ""
            }
            tvTitle.text = title
            // The type label is wrapped in parentheses, for example (余额提现) for a balance
            // withdrawal.
            tvType.text = "($type)"

            // createTime is formatted by DateUtil with a pattern that runs from year to seconds,
            // and the result is shown after the withdrawal-time prefix.
            tvTime.text = "提现时间：${DateUtil.timestampToFormat(m.createTime, "yyyy-MM-dd HH:mm:ss")}"
        }
    }
}
