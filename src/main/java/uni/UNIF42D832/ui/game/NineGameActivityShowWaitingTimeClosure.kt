/*
 * Updates the countdown on a nine-game binding, using the activity's reward-image methods for
 * visibility.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityNineGameBinding

internal class NineGameActivityShowWaitingTimeClosure(
    private val time: Int,
    private val activity: NineGameActivity
) : (ActivityNineGameBinding) -> Unit {
    override fun invoke(binding: ActivityNineGameBinding) {
        // Zero or negative time counts as finished, so only the waiting views are hidden.
        if (time > 0) {
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            // A time of 5 displays as 5s.
            binding.tvWaitTime.text = "${time}s"
        } else {
            activity.showWaitingRewardImage(false)
        }
    }
}
