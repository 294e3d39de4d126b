/*
 * Binds answer rows that reveal right or wrong once selected, by comparing each row's key with the
 * answer key held on the adapter.
 */
package uni.UNIF42D832.ui.game.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter

import online.guanghongkj.guangguangdm.R

import uni.UNIF42D832.databinding.ItemPurpleAnswerBinding
import uni.UNIF42D832.ui.bean.AnswerBean

class PurpleAnswerAdapter : RecyclerAdapter<AnswerBean, ItemPurpleAnswerBinding>() {
    /**
     * Key of the correct answer; set it before rows bind, since selected rows compare their key
     * against it while unselected rows ignore it.
     */
    var answer: String = ""
    override fun bindViewHolder(
        holder: CommonViewHolder<ItemPurpleAnswerBinding>,
        m: AnswerBean,
        position: Int
    ) {
        holder.viewBanding {
            tvAnswer.text = m.value
            // Every branch sets the text color, background and result icon, so a recycled row
            // never keeps another row's marks.
            if (m.selected) {
                tvAnswer.setTextColor(recyclerView.context.getColor(com.zenlenix.R.color.white))
                if (m.key == answer) {
                    ivBg.setImageResource(R.drawable.bg_answer_right)
                    ivResult.setImageResource(R.mipmap.ic_right)
                } else {
                    ivBg.setImageResource(R.drawable.bg_answer_wrong)
                    ivResult.setImageResource(R.mipmap.ic_wrong)
                }
            } else {
                tvAnswer.setTextColor(recyclerView.context.getColor(R.color.color_45488D))
                ivBg.setImageResource(R.drawable.common_bg_white_50dp)
                ivResult.setImageDrawable(null)
            }
        }
    }
}
