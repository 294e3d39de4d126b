/*
 * Turns a remaining wait time into screen state through the activity's switchRewardImage and
 * showWaitingRewardImage calls, and writes the countdown label.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityOneGameBinding

internal class OneGameActivityShowWaitingTimeClosure(
    private val time: Int,
    private val activity: OneGameActivity
) : Function1<ActivityOneGameBinding, Unit> {

    override fun invoke(binding: ActivityOneGameBinding) {
        if (time > 0) {
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            // A positive time hides the reward image first, then labels the waiting view, e.g. 5
            // becomes "5s".
            binding.tvWaitTime.text = "${time}s"
        } else {
            // Zero or negative time only hides the waiting views and leaves the reward image as it
            // is.
            activity.showWaitingRewardImage(false)
        }
    }
}
