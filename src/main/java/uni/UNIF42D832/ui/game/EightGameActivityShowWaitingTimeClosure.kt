/*
 * Renders a seconds countdown through the activity's own visibility methods.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityEightGameBinding

class EightGameActivityShowWaitingTimeClosure(private val time: Int, private val activity: EightGameActivity): (ActivityEightGameBinding) -> Unit {
    override fun invoke(bodyBinding: ActivityEightGameBinding) {
        // A positive time such as 5 hides the reward image and shows "5s"; zero or below only
        // hides the waiting views.
        if (time > 0) {
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            bodyBinding.tvWaitTime.text = "${time}s"
        } else {
            activity.showWaitingRewardImage(false)
        }
    }
}
