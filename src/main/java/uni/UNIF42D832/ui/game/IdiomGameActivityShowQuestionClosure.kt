/*
 * Lays out a four-slot idiom question on the game screen, applied as a function to the activity's
 * view binding. The slot chosen by index is left blank with the selected background. The three
 * characters of title fill the other three slots in their order, each with the normal background.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityIdiomGameBinding

/**
 * title must have at least three characters, since every branch reads title[2]. index picks the
 * blank slot and is expected to be 0 to 3.
 */
internal class IdiomGameActivityShowQuestionClosure(
    private val title: String,
    private val index: Int,
    private val activity: IdiomGameActivity
) : Function1<ActivityIdiomGameBinding, Unit> {
    override fun invoke(it: ActivityIdiomGameBinding) {
        title[1]
        // An index outside 0..3 matches no branch and leaves all four views unchanged. Example:
        // title "ABC" with index 1 gives tv1 "A", tv2 blank and selected, tv3 "B", tv4 "C".
        when (index) {
            // Every branch sets all four backgrounds, so a slot that was selected by an earlier
            // call goes back to normal.
            0 -> {
                it.tv1.text = ""
                it.tv1.background = activity.getDrawable(R.mipmap.bg_idiom_item_selected)
                it.tv2.text = title[0].toString()
                it.tv2.background = activity.getDrawable(R.mipmap.bg_idiom_item_normal)
                it.tv3.text = title[1].toString()
                it.tv3.background = activity.getDrawable(R.mipmap.bg_idiom_item_normal)
                it.tv4.text = title[2].toString()
                it.tv4.background = activity.getDrawable(R.mipmap.bg_idiom_item_normal)
            }
            1 -> {
                it.tv2.text = ""
                it.tv2.background = activity.getDrawable(R.mipmap.bg_idiom_item_selected)
                it.tv1.text = title[0].toString()
                it.tv1.background = activity.getDrawable(R.mipmap.bg_idiom_item_normal)
                it.tv3.text = title[1].toString()
                it.tv3.background = activity.getDrawable(R.mipmap.bg_idiom_item_normal)
                it.tv4.text = title[2].toString()
                it.tv4.background = activity.getDrawable(R.mipmap.bg_idiom_item_normal)
            }
            2 -> {
                it.tv3.text = ""
                it.tv3.background = activity.getDrawable(R.mipmap.bg_idiom_item_selected)
                it.tv1.text = title[0].toString()
                it.tv1.background = activity.getDrawable(R.mipmap.bg_idiom_item_normal)
                it.tv2.text = title[1].toString()
                it.tv2.background = activity.getDrawable(R.mipmap.bg_idiom_item_normal)
                it.tv4.text = title[2].toString()
                it.tv4.background = activity.getDrawable(R.mipmap.bg_idiom_item_normal)
            }
            3 -> {
                it.tv4.text = ""
                it.tv4.background = activity.getDrawable(R.mipmap.bg_idiom_item_selected)
                it.tv1.text = title[0].toString()
                it.tv1.background = activity.getDrawable(R.mipmap.bg_idiom_item_normal)
                it.tv2.text = title[1].toString()
                it.tv2.background = activity.getDrawable(R.mipmap.bg_idiom_item_normal)
                it.tv3.text = title[2].toString()
                it.tv3.background = activity.getDrawable(R.mipmap.bg_idiom_item_normal)
            }
        }
    }
}
