/*
 * Updates the reward countdown on the quiz screen through activity calls: a positive time shows
 * the waiting views, and zero or less hides them.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityQuizPurpleBinding

internal class QuizPurpleActivityShowWaitingTimeClosure(
    private val time: Int,
    private val activity: QuizPurpleActivity
) : (ActivityQuizPurpleBinding) -> Unit {
    override fun invoke(binding: ActivityQuizPurpleBinding) {
        with(binding) {
            if (time > 0) {
                activity.switchRewardImage(false)
                activity.showWaitingRewardImage(true)
                // For a time of 5 the label reads "5s".
                tvWaitTime.text = "${time}s"
            } else {
                activity.showWaitingRewardImage(false)
            }
        }
    }
}
