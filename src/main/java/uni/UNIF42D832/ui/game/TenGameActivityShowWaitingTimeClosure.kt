/*
 * Turns a remaining-time count into updates on the ten-game screen's binding, using the activity's
 * own reward-image methods.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityTenGameBinding

internal class TenGameActivityShowWaitingTimeClosure(
    private val time: Int,
    private val activity: TenGameActivity
) : (ActivityTenGameBinding) -> Unit {
    override fun invoke(binding: ActivityTenGameBinding) {
        if (time > 0) {
            // For a positive count, for example time 5, the text becomes "5s". Zero or negative
            // only hides the waiting views.
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            binding.tvWaitTime.text = "${time}s"
        } else {
            activity.showWaitingRewardImage(false)
        }
    }
}
