/*
 * Binds quiz answer rows as checkbox-like items, showing the answer's value as text and a selected
 * or unselected icon from its selected flag.
 */
package uni.UNIF42D832.ui.game.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter

import online.guanghongkj.guangguangdm.R

import uni.UNIF42D832.databinding.ItemQuizeAnswerBinding
import uni.UNIF42D832.ui.bean.AnswerBean

class QuizAnswerAdapter: RecyclerAdapter<AnswerBean,ItemQuizeAnswerBinding>() {
    override fun bindViewHolder(
        holder: CommonViewHolder<ItemQuizeAnswerBinding>,
        m: AnswerBean,
        position: Int
    ) {
        holder.viewBanding {
            cbAnswer.text = m.value
            // Both branches set the icon, so a recycled row shows only its own state.
            if (m.selected) {
                cbImg.setImageResource(R.mipmap.ic_selected)
            } else {
                cbImg.setImageResource(R.mipmap.ic_unselected)
            }
        }
    }
}
