/*
 * Applies a countdown value to the binding. A positive time calls switchRewardImage(false) and
 * showWaitingRewardImage(true), then writes the label. Zero or less only calls
 * showWaitingRewardImage(false).
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityThreeGameBinding

internal class ThreeGameActivityShowWaitingTimeClosure(
    private val time: Int,
    private val activity: ThreeGameActivity
) :
    (ActivityThreeGameBinding) -> Unit {
    override fun invoke(binding: ActivityThreeGameBinding) {

        if (time > 0) {
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            // For example, time 5 shows "5s".
            binding.tvWaitTime.text = "${time}s"
        } else {
            activity.showWaitingRewardImage(false)
        }
    }

}
