/*
 * Shows or hides the reward-waiting icon and the wait-time text as one pair, applied to the game
 * screen's view binding.
 */
package uni.UNIF42D832.ui.game

import android.view.View

import uni.UNIF42D832.databinding.ActivityWordsGameBinding

class WordsGameActivityShowWaitingRewardImageClosure(private val show: Boolean) : (ActivityWordsGameBinding) -> Unit {
    override fun invoke(binding: ActivityWordsGameBinding) {
        if (show) {
            binding.ivRewardWaiting.visibility = View.VISIBLE
            binding.tvWaitTime.visibility = View.VISIBLE
        } else {
            // GONE, unlike INVISIBLE, also releases their layout space.
            binding.ivRewardWaiting.visibility = View.GONE
            binding.tvWaitTime.visibility = View.GONE
        }
    }
}
