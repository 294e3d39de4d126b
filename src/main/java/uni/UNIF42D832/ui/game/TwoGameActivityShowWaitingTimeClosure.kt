/*
 * Given the binding, reflects a remaining wait time through the activity's methods: a time of 5
 * shows the waiting views with text "5s", while zero or less hides them.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityTwoGameBinding

class TwoGameActivityShowWaitingTimeClosure(private val time: Int, private val activity: TwoGameActivity) :
    (ActivityTwoGameBinding) -> Unit {

    override fun invoke(binding: ActivityTwoGameBinding) {
        if (time > 0) {
            // Hides the reward image first so it does not appear beside the countdown.
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            binding.tvWaitTime.text = "$time" + "s"
        } else {
            activity.showWaitingRewardImage(false)
        }
    }
}
