/*
 * Shows or hides the reward-waiting image and its countdown text together, given the game screen's
 * view binding.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import uni.UNIF42D832.databinding.ActivityFiveGameBinding

// 显示/隐藏 奖励等待
internal class FiveGameActivityShowWaitingRewardImageClosure(private val show: Boolean) : (ActivityFiveGameBinding) -> Unit {
    override fun invoke(binding: ActivityFiveGameBinding) {
        if (show) {
            binding.ivRewardWaiting.visibility = View.VISIBLE
            binding.tvWaitTime.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so both hidden views take no layout space.
            binding.ivRewardWaiting.visibility = View.GONE
            binding.tvWaitTime.visibility = View.GONE
        }
    }
}
