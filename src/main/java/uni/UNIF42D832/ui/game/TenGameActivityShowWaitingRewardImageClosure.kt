/*
 * Shows or hides the reward-waiting image and the wait-time text together as one pair, as a
 * function applied to the ten-game screen's view binding.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import uni.UNIF42D832.databinding.ActivityTenGameBinding

internal class TenGameActivityShowWaitingRewardImageClosure(private val show: Boolean) :
    (ActivityTenGameBinding) -> Unit {
    override fun invoke(binding: ActivityTenGameBinding) {
        if (show) {
            binding.ivRewardWaiting.visibility = View.VISIBLE
            binding.tvWaitTime.visibility = View.VISIBLE
        } else {
            // GONE, not INVISIBLE, so the hidden views take no layout space.
            binding.ivRewardWaiting.visibility = View.GONE
            binding.tvWaitTime.visibility = View.GONE
        }
    }
}
