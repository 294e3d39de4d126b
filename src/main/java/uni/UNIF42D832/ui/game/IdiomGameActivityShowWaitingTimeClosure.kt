/*
 * Updates the reward wait countdown through the activity. A positive time hides the reward image,
 * shows the waiting views and writes the seconds, so 5 becomes "5s". Zero or less only hides the
 * waiting views.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityIdiomGameBinding

internal class IdiomGameActivityShowWaitingTimeClosure(
    private val time: Int,
    private val activity: IdiomGameActivity
) : Function1<ActivityIdiomGameBinding, Unit> {

    override fun invoke(it: ActivityIdiomGameBinding) {
        if (time > 0) {
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            it.tvWaitTime.text = "${time}s"
        } else {
            activity.showWaitingRewardImage(false)
        }
    }
}
