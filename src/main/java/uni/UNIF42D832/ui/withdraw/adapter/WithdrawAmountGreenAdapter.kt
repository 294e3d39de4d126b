/*
 * Supplies rows for a green-themed withdrawal-amount list from WithdrawAmountBean items, using the
 * same row logic as the style-based amount adapter but with one fixed palette. getView inflates a
 * new row for each position and writes the amount as cash/100 with 元. It colors the
 * remaining-count badge by whether count is zero and swaps the amount background on the checked
 * flag.
 */
package uni.UNIF42D832.ui.withdraw.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import online.guanghongkj.guangguangdm.R

import uni.UNIF42D832.ui.bean.WithdrawAmountBean
import uni.UNIF42D832.utils.CommonUtil

class WithdrawAmountGreenAdapter : BaseAdapter {

    private lateinit var mList: List<WithdrawAmountBean>
    private var layoutId: Int = R.layout.item_withdraw_amount_green

    private lateinit var mContext: Context

    constructor()

    /**
     * Only this constructor sets mList and mContext, and getCount, getItem and getView all read
     * them.
     */
    constructor(mList: List<WithdrawAmountBean>, mContext: Context, layoutId: Int) {
        this.mList = mList
        this.mContext = mContext
        this.layoutId = layoutId
    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun getItem(position: Int): Any {
        return mList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(mContext).inflate(
            layoutId, null, false
        )
        val bean = mList[position]
        val tvAmount = view.findViewById<TextView>(R.id.tv_item_amount)
        // As an example, cash 200 becomes 2.0F before CommonUtil formats it, and the 元 suffix is
        // appended afterwards.
        tvAmount.text = CommonUtil.getFloatNoMoreThanTwoDigits(bean.cash / 100F) + "元"
        val imgResidueDegree = view.findViewById<ImageView>(R.id.img_residue_degree)
        val tvResidueDegree = view.findViewById<TextView>(R.id.tv_residue_degree)
        // A count of zero switches to the grey badge drawable and dark text. Any non-zero count
        // uses the brown badge and light text.
        if (bean.count == 0) {
            tvResidueDegree.setTextColor(mContext.getColor(R.color.color_3C3C3C))
            imgResidueDegree.setImageResource(R.drawable.bg_gray_count)
        } else {
            tvResidueDegree.setTextColor(mContext.getColor(R.color.color_F8E7BD))
            imgResidueDegree.setImageResource(R.drawable.bg_brown_count)
        }
        // The label reads 今日剩余N次 (N left today) when isBalance is true, and 剩余N次 (N left)
        // otherwise.
        if (bean.isBalance) {
            tvResidueDegree.text = "今日剩余${bean.count}次"
        } else {
            tvResidueDegree.text = "剩余${bean.count}次"
        }
        // Only the background changes with checked. Both branches set the same text color, so
        // selection shows through the drawable alone.
        if (bean.checked) {
            tvAmount.setBackgroundResource(R.drawable.bg_amount_selected_green)
            tvAmount.setTextColor(mContext.getColor(R.color.color_AB6F4D))
        } else {
            tvAmount.setBackgroundResource(R.drawable.bg_amount_unselected_green)
            tvAmount.setTextColor(mContext.getColor(R.color.color_AB6F4D))
        }
        return view
    }
}
