/*
 * Drives the wait countdown shown on the game screen, asking the activity to swap between the
 * reward image and the waiting views.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityFourGameBinding

internal class FourGameActivityShowWaitingTimeClosure(val time: Int, val activity: FourGameActivity): Function1<ActivityFourGameBinding, Unit> {
    override fun invoke(it: ActivityFourGameBinding) {
        // Any positive time shows text such as "5s"; zero or negative hides the waiting views.
        if (time > 0){
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            it.tvWaitTime.text = "${time}s"
        }else{
            activity.showWaitingRewardImage(false)
        }
    }
}
