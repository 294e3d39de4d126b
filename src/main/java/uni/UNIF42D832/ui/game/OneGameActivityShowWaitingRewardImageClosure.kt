/*
 * Shows or hides the reward-waiting image and its countdown text together, as a function applied
 * to the game screen's view binding; hiding uses GONE, so neither keeps layout space.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import uni.UNIF42D832.databinding.ActivityOneGameBinding

internal class OneGameActivityShowWaitingRewardImageClosure(
    private val show: Boolean
) : Function1<ActivityOneGameBinding, Unit> {

    override fun invoke(binding: ActivityOneGameBinding) {
        if (show) {
            binding.ivRewardWaiting.visibility = View.VISIBLE
            binding.tvWaitTime.visibility = View.VISIBLE
        } else {
            binding.ivRewardWaiting.visibility = View.GONE
            binding.tvWaitTime.visibility = View.GONE
        }
    }
}
