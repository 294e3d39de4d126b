/*
 * Turns a remaining-seconds count into the waiting display, working through the activity's
 * switchRewardImage and showWaitingRewardImage rather than setting those views directly.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivitySevenGameBinding

/**
 * 显示等待时间的动作
 *
 * @property time 等待的时间（秒）
 * @property activity 七色球游戏的Activity实例
 */
internal class SevenGameActivityShowWaitingTimeClosure(private val time: Int, private val activity: SevenGameActivity) :
    (ActivitySevenGameBinding) -> Unit {
    override fun invoke(bodyBinding: ActivitySevenGameBinding) {
        // For example, time 5 hides the reward image and shows "5s". Time 0 or below only hides
        // the waiting views. It leaves the last text in place and does not bring the reward image
        // back.
        if (time > 0) {
            // 隐藏奖励图片
            activity.switchRewardImage(false)
            // 显示等待中的奖励图片
            activity.showWaitingRewardImage(true)
            // 更新等待时间文本
            bodyBinding.tvWaitTime.text = "${time}s"
        } else {
            // 隐藏等待中的奖励图片
            activity.showWaitingRewardImage(false)
        }
    }
}
