/*
 * Updates the countdown display from a remaining-seconds value and leaves all visibility changes
 * to the activity's own methods.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivitySixGameBinding

internal class SixGameActivityShowWaitingTimeClosure(private val time: Int, private val activity: SixGameActivity) :
    Function1<ActivitySixGameBinding, Unit> {
    override fun invoke(binding: ActivitySixGameBinding) {
        if (time > 0) {
            // A positive time hides the reward image first, so the waiting image and countdown
            // replace it.
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            // Whole seconds with a suffix, e.g. 5 becomes "5s"; zero or negative hides the waiting
            // views instead.
            binding.tvWaitTime.text = "${time}s"
        } else activity.showWaitingRewardImage(false)
    }
}
