/*
 * Binds each OperationRecordBean to an ItemOperationRecord2Binding row, setting amount, title and
 * time but no icon. INGOT_CASH and BALANCE_CASH records show a negative ingot or balance amount,
 * and any other type is a positive reward whose field follows recordType.
 */
package uni.UNIF42D832.ui.wallet.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter
import uni.UNIF42D832.databinding.ItemOperationRecord2Binding
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.utils.DateUtil

class OperationRecordTwoAdapter : RecyclerAdapter<OperationRecordBean, ItemOperationRecord2Binding>() {

    /**
     * Affects only non-withdrawal rows: 1 shows changeBalance and anything else changeIngot, so
     * recordType 0 with changeIngot 3 gives "+3".
     */
    var recordType = 1

    override fun bindViewHolder(
        holder: CommonViewHolder<ItemOperationRecord2Binding>,
        m: OperationRecordBean,
        position: Int
    ) {
        holder.viewBanding {
            if (m.changeType == "INGOT_CASH") {
                tvResult.text = "-${m.changeIngot}"
                tvTitle.text = "元宝提现"
            } else if (m.changeType == "BALANCE_CASH") {
                tvResult.text = "-${m.changeBalance}"
                tvTitle.text = "余额提现"
            } else {
                if (recordType == 1) {
                    tvResult.text = "+${m.changeBalance}"
                } else {
                    tvResult.text = "+${m.changeIngot}"
                }
                tvTitle.text = "奖励"
            }

            tvTime.text = DateUtil.timestampToFormat(m.createTime, "yyyy-MM-dd HH:mm:ss")

        }
    }
}
