/*
 * Renders one countdown tick: a positive time hides the reward image, shows the waiting views and
 * sets the label, while zero or less only hides the waiting views.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityProverbGameBinding

internal class ProverbGameActivityShowWaitingTimeClosure(
    private val time: Int,
    private val activity: ProverbGameActivity
) : (ActivityProverbGameBinding) -> Unit {

    override fun invoke(bodyBinding: ActivityProverbGameBinding) {
        with(bodyBinding) {
            if (time > 0) {
                activity.switchRewardImage(false)      // 隐藏奖励
                activity.showWaitingRewardImage(true)  // 显示等待
                // For example, time 5 shows "5s".
                tvWaitTime.text = "${time}s"
            } else {
                activity.showWaitingRewardImage(false)
            }
        }
    }
}
