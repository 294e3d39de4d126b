/*
 * Shows or hides the waiting-reward image and the wait-time text together, as a function applied
 * to the seven-colour game screen's binding.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import uni.UNIF42D832.databinding.ActivitySevenGameBinding

/**
 * 显示或隐藏等待中的奖励图片的动作
 *
 * @property show 是否显示等待中的奖励图片，true 显示，false 隐藏
 */
internal class SevenGameActivityShowWaitingRewardImageClosure(private val show: Boolean) : (ActivitySevenGameBinding) -> Unit {
    override fun invoke(bodyBinding: ActivitySevenGameBinding) {
        // GONE rather than INVISIBLE removes both views from the layout while hidden, and the two
        // views always switch as a pair.
        if (show) {
            // 显示等待中的奖励图片
            bodyBinding.ivRewardWaiting.visibility = View.VISIBLE
            // 显示等待时间文本
            bodyBinding.tvWaitTime.visibility = View.VISIBLE
        } else {
            // 隐藏等待中的奖励图片
            bodyBinding.ivRewardWaiting.visibility = View.GONE
            // 隐藏等待时间文本
            bodyBinding.tvWaitTime.visibility = View.GONE
        }
    }
}
