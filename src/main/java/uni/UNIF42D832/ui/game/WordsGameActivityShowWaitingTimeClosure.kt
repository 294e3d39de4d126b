/*
 * Renders one countdown tick through the activity: a positive time turns the reward image off and
 * the waiting image on, while zero or less only hides the waiting image.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityWordsGameBinding

class WordsGameActivityShowWaitingTimeClosure(private val time: Int, private val activity: WordsGameActivity) : (ActivityWordsGameBinding) -> Unit {
    override fun invoke(binding: ActivityWordsGameBinding) {
        if (time > 0) {
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            // A time of 15 shows as "15s".
            binding.tvWaitTime.text = "${time}s"
        } else activity.showWaitingRewardImage(false)
    }
}
