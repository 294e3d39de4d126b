/*
 * Supplies the rows of a withdrawal-amount list from WithdrawAmountBean items, with one inflated
 * view per position. Each row shows the amount as cash divided by 100 followed by 元, a
 * remaining-count badge, and an amount background that marks whether the bean is selected. The
 * style field chooses between two resource palettes. Beans are only read here, so the highlight
 * follows each bean's checked flag at the moment getView runs.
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

class WithdrawAmountAdapter : BaseAdapter {

    private lateinit var mList: List<WithdrawAmountBean>
    private var layoutId: Int = R.layout.item_withdraw_amount
    /**
     * Only the value 2 is tested, so every other value, including the default 1, takes the second
     * branch of each style check.
     */
    private var style: Int = 1
    private lateinit var mContext: Context

    constructor()

    /**
     * Only this constructor sets mList and mContext, and every adapter method reads them, so
     * instances have to be built through it.
     */
    constructor(mList: List<WithdrawAmountBean>, mContext: Context, layoutId: Int, style: Int) {
        this.mList = mList
        this.mContext = mContext
        this.layoutId = layoutId
        this.style = style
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
        // A fresh view is inflated on each call without a parent, so every text, color and image
        // below is set from scratch for the row.
        val view = LayoutInflater.from(mContext).inflate(
            layoutId, null, false
        )
        val bean = mList[position]
        val tvAmount = view.findViewById<TextView>(R.id.tv_item_amount)
        // cash is divided by 100F before formatting: cash 1050 becomes 10.5F, which is passed to
        // CommonUtil, and 元 is appended to the result.
        tvAmount.text = CommonUtil.getFloatNoMoreThanTwoDigits(bean.cash / 100F) + "元"
        val imgResidueDegree = view.findViewById<ImageView>(R.id.img_residue_degree)
        val tvResidueDegree = view.findViewById<TextView>(R.id.tv_residue_degree)
        // Only a count of exactly 0 gets the greyed text color and the _0 badge image. Any other
        // count, negatives included, gets the active pair for the current style.
        if (bean.count == 0) {
            if (style == 2) {
                tvResidueDegree.setTextColor(mContext.getColor(R.color.color_969696))
                imgResidueDegree.setImageResource(R.mipmap.img_residue_degree2_0)
            } else {
                tvResidueDegree.setTextColor(mContext.getColor(R.color.color_737373))
                imgResidueDegree.setImageResource(R.mipmap.img_residue_degree_0)
            }
        } else {
            if (style == 2) {
                tvResidueDegree.setTextColor(mContext.getColor(com.zenlenix.R.color.white))
                imgResidueDegree.setImageResource(R.mipmap.img_residue_degree2_1)
            } else {
                tvResidueDegree.setTextColor(mContext.getColor(R.color.color_A26739))
                imgResidueDegree.setImageResource(R.mipmap.img_residue_degree_1)
            }
        }
        // isBalance changes only the wording: true gives 今日剩余N次 (N left today) and false gives
        // 剩余N次 (N left).
        if (bean.isBalance) {
            tvResidueDegree.text = "今日剩余${bean.count}次"
        } else {
            tvResidueDegree.text = "剩余${bean.count}次"
        }
        // The amount's background and text color depend on both style and checked, giving four
        // combinations. Selected rows use white text in both styles.
        if (style == 2) {
            if (bean.checked) {
                tvAmount.setBackgroundResource(R.drawable.bg_amount_selected)
                tvAmount.setTextColor(mContext.getColor(com.zenlenix.R.color.white))
            } else {
                tvAmount.setBackgroundResource(R.drawable.bg_amount_unselected)
                tvAmount.setTextColor(mContext.getColor(R.color.color_FE5300))
            }
        } else {
            if (bean.checked) {
                tvAmount.setBackgroundResource(R.mipmap.bg_withdraw_amount_selected)
                tvAmount.setTextColor(mContext.getColor(com.zenlenix.R.color.white))
            } else {
                tvAmount.setBackgroundResource(R.mipmap.bg_withdraw_amount_normal)
                tvAmount.setTextColor(mContext.getColor(R.color.color_A26739))
            }
        }
        return view
    }
}
