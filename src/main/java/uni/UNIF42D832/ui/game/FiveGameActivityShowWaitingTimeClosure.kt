/*
 * Applies a countdown value to the game screen through the activity's helpers, showing the waiting
 * views while time is positive and hiding them otherwise.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityFiveGameBinding

// 更新等待时间
internal class FiveGameActivityShowWaitingTimeClosure(private val time: Int, private val activity: FiveGameActivity) : (ActivityFiveGameBinding) -> Unit {
    override fun invoke(binding: ActivityFiveGameBinding) {
        if (time > 0) {
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            // With time 5 the label reads "5s".
            binding.tvWaitTime.text = "$time" + "s" // 使用字符串拼接
        } else {
            activity.showWaitingRewardImage(false)
        }
    }
}
