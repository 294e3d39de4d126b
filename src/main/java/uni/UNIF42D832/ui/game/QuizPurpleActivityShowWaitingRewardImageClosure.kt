/*
 * Shows or hides the reward waiting image and its countdown text together, as a function applied
 * to the quiz screen binding.
 */
package uni.UNIF42D832.ui.game

import android.view.View

import uni.UNIF42D832.databinding.ActivityQuizPurpleBinding

internal class QuizPurpleActivityShowWaitingRewardImageClosure(
    private val show: Boolean
) : (ActivityQuizPurpleBinding) -> Unit {
    override fun invoke(binding: ActivityQuizPurpleBinding) {
        with(binding) {
            if (show) {
                // Both views always share one visibility, so the countdown text never shows
                // without its image.
                ivRewardWaiting.visibility = View.VISIBLE
                tvWaitTime.visibility = View.VISIBLE
            } else {
                ivRewardWaiting.visibility = View.GONE
                tvWaitTime.visibility = View.GONE
            }
        }
    }
}
