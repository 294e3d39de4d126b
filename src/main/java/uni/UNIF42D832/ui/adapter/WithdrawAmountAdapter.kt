/*
 * Supplies withdraw-amount tiles to an AdapterView from a list of WithdrawAmountBean. getView
 * builds each tile from scratch: it turns cash into an amount label, then chooses the icon, colors
 * and backgrounds from count, isBalance and checked. Each choice uses one of two resource sets,
 * picked by style. The list, context, layout and style are set only through the four-argument
 * constructor.
 */
package uni.UNIF42D832.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import uni.UNIF42D832.R
import uni.UNIF42D832.ui.bean.WithdrawAmountBean
import uni.UNIF42D832.utils.CommonUtil

class WithdrawAmountAdapter : BaseAdapter {
    /**
     * With the no-arg constructor, this and mContext stay unset, and any access to them in
     * getCount, getItem or getView throws.
     */
    private lateinit var mList: List<WithdrawAmountBean>
    private lateinit var mContext: Context
    /**
     * A value of 2 selects the second resource set; any other value, including the default 1,
     * selects the first.
     */
    private var style = 1

    @LayoutRes
    private var layoutId = R.layout.item_withdraw_amount

    constructor()

    constructor(
        mList: List<WithdrawAmountBean>, mContext: Context,
        @LayoutRes layoutId: Int, style: Int
    ) {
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

    /**
     * Ids are plain positions, so an id names a different bean whenever the list order differs.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inflates a new view on every call and ignores convertView, so rows are never reused. The
     * layout must contain tv_item_amount, img_residue_degree and tv_residue_degree, or the
     * non-null lookups fail.
     */
    override fun getView(
        position: Int, convertView: View?,
        parent: ViewGroup?
    ): View {
        val view =
            LayoutInflater.from(mContext).inflate(layoutId, null, false)

        val item = mList[position]

        val tvAmount: TextView =
            view.findViewById(R.id.tv_item_amount)
        // cash is divided by 100 as a float: a cash of 150 gives 1.5 before formatting and the
        // unit suffix are applied.
        val amount = item.cash / 100f
        tvAmount.text =
            CommonUtil.getFloatNoMoreThanTwoDigits(amount) + "元"


        val imgResidueDegree: ImageView =
            view.findViewById(R.id.img_residue_degree)
        val tvResidueDegree: TextView =
            view.findViewById(R.id.tv_residue_degree)

        // Only a count of exactly zero takes this branch; any other count, negative included, gets
        // the second icon and color.
        if (item.count == 0) {
            if (style == 2) {
                tvResidueDegree.setTextColor(mContext.getColor(R.color.color_969696))
                imgResidueDegree.setImageResource(R.mipmap.img_residue_degree2_0)
            } else {
                tvResidueDegree.setTextColor(mContext.getColor(R.color.color_737373))
                imgResidueDegree.setImageResource(R.mipmap.img_residue_degree_0)
            }
        } else {
            if (style == 2) {
                tvResidueDegree.setTextColor(mContext.getColor(R.color.white))
                imgResidueDegree.setImageResource(R.mipmap.img_residue_degree2_1)
            } else {
                tvResidueDegree.setTextColor(mContext.getColor(R.color.color_A26739))
                imgResidueDegree.setImageResource(R.mipmap.img_residue_degree_1)
            }
        }

        // isBalance picks the per-day wording of the remaining-count label; the count itself is
        // shown unchanged.
        if (item.isBalance) {
            tvResidueDegree.text = "今日剩余" + item.count + "次"
        } else {
            tvResidueDegree.text = "剩余" + item.count + "次"
        }

        // checked picks between the selected and unselected background and text color within the
        // resource set that style chose.
        if (style == 2) {
            if (item.checked) {
                tvAmount.setBackgroundResource(R.drawable.bg_amount_selected)
                tvAmount.setTextColor(mContext.getColor(R.color.white))
            } else {
                tvAmount.setBackgroundResource(R.drawable.bg_amount_unselected)
                tvAmount.setTextColor(mContext.getColor(R.color.color_FE5300))
            }
        } else {
            if (item.checked) {
                tvAmount.setBackgroundResource(R.mipmap.bg_withdraw_amount_selected)
                tvAmount.setTextColor(mContext.getColor(R.color.white))
            } else {
                tvAmount.setBackgroundResource(R.mipmap.bg_withdraw_amount_normal)
                tvAmount.setTextColor(mContext.getColor(R.color.color_A26739))
            }
        }

        return view
    }
}
