/*
 * Binds each operation record to one row of a withdrawal history list. The change type picks which
 * amount is shown and a type label, and the status picks the status text and the colour of the
 * title and type views. The result text is grey unless the status is SUCCESS, which turns it
 * black. The last line shows createTime formatted through DateUtil.
 */
package uni.UNIF42D832.ui.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ItemWithdrawRecord2Binding
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.utils.DateUtil

class WithdrawRecordTwoAdapter : RecyclerAdapter<OperationRecordBean, ItemWithdrawRecord2Binding>() {

    override fun bindViewHolder(
        holder: CommonViewHolder<ItemWithdrawRecord2Binding>,
        m: OperationRecordBean,
        position: Int
    ) {
        holder.viewBanding { val binding = this
            var type = ""
            // Any change type other than the two cash types falls to the reward branch, which
            // shows no amount; for example INGOT_CASH with changeIngot 50 shows "-50".
            if (m.changeType.equals("INGOT_CASH")) {
                binding.tvResult.setText("-" + m.changeIngot)
                type = "元宝提现"
            } else if (m.changeType.equals("BALANCE_CASH")) {
                binding.tvResult.setText("-" + m.changeBalance)
                type = "余额提现"
            } else {
                type = "奖励"
                binding.tvResult.setText("")
            }
            // This is set on every bind, so a reused row never keeps the black colour of an
            // earlier SUCCESS record.
            binding.tvResult.setTextColor(recyclerView.context.getColor(R.color.color_999999))
            // Every known status sets the title and type colours as it picks its text; an unknown
            // status gives an empty title and sets no colour.
            val status = when (m.status) {
                "PENDING" -> {
                    binding.tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_ED840A))
                    binding.tvType.setTextColor(recyclerView.context.getColor(R.color.color_ED840A))
                    "待审核"
                }
                "SUCCESS" -> {
                    binding.tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_06B43C))
                    binding.tvType.setTextColor(recyclerView.context.getColor(R.color.color_06B43C))
                    // Only a successful withdrawal shows its amount in black.
                    binding.tvResult.setTextColor(recyclerView.context.getColor(R.color.color_000000))
                    "成功"
                }
                "PROCESSING" -> {
                    binding.tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_ED840A))
                    binding.tvType.setTextColor(recyclerView.context.getColor(R.color.color_ED840A))
                    "进行中"
                }
                "REJECT" -> {
                    binding.tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    binding.tvType.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    "驳回"
                }
                "FAIL" -> {
                    binding.tvTitle.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    binding.tvType.setTextColor(recyclerView.context.getColor(R.color.color_E50000))
                    "失败"
                }
                else -> ""
            }
            binding.tvTitle.setText(status)
            // The type label is wrapped in parentheses, for example "(余额提现)".
            binding.tvType.setText("($type)")
            // The timestamp is formatted to second precision after the withdrawal time label.
            binding.tvTime.setText(
                "提现时间：" + DateUtil.timestampToFormat(
                    m.createTime,
                    "yyyy-MM-dd HH:mm:ss"
                )
            )
        }
    }
}
