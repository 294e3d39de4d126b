/*
 * Binds a countdown onto the game screen's binding.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityGreenGameBinding

internal class GreenGameActivityShowWaitingTimeClosure(
    private val time: Int,
    private val activity: GreenGameActivity
) : (ActivityGreenGameBinding) -> Unit {

    override fun invoke(binding: ActivityGreenGameBinding) {
        // A positive time hides the reward image and shows the waiting image with the seconds,
        // e.g. 5 becomes "5s"; zero or less only hides the waiting image.
        if (time > 0) {
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            binding.tvWaitTime.text = time.toString() + "s"
        } else {
            activity.showWaitingRewardImage(false)
        }
    }
}
