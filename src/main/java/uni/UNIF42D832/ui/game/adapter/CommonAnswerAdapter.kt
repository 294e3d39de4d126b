/*
 * Binds each answer into a list row, setting only the row's text to the answer's value; the
 * selected flag is not reflected here.
 */
package uni.UNIF42D832.ui.game.adapter

import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter

import uni.UNIF42D832.databinding.ItemCommonAnswerBinding
import uni.UNIF42D832.ui.bean.AnswerBean

class CommonAnswerAdapter: RecyclerAdapter<AnswerBean, ItemCommonAnswerBinding>() {
    override fun bindViewHolder(
        holder: CommonViewHolder<ItemCommonAnswerBinding>,
        m: AnswerBean,
        position: Int
    ) {
        holder.viewBanding {
            tvAnswer.text=m.value
        }
    }
}
