/*
 * Shows or hides the reward-waiting image and its wait-time text together, as a callable applied
 * to the ActivityMainBinding.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import uni.UNIF42D832.databinding.ActivityMainBinding

class QuizActivityShowWaitingRewardImageClosure(val show : Boolean) : (ActivityMainBinding) -> Unit {
    override fun invoke(binding: ActivityMainBinding) {
        if (show) {
            binding.ivRewardWaiting.visibility = View.VISIBLE
            binding.tvWaitTime.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so both views also give up their layout space.
            binding.ivRewardWaiting.visibility = View.GONE
            binding.tvWaitTime.visibility = View.GONE
        }
    }
}
