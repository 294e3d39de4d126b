/*
 * Applies one fixed choice to a nine-game binding, showing or hiding the reward-waiting image and
 * its countdown text together.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import uni.UNIF42D832.databinding.ActivityNineGameBinding

internal class NineGameActivityShowWaitingRewardImageClosure(
    private val show: Boolean
) : (ActivityNineGameBinding) -> Unit {
    override fun invoke(binding: ActivityNineGameBinding) {
        if (show) {
            binding.ivRewardWaiting.visibility = View.VISIBLE
            binding.tvWaitTime.visibility = View.VISIBLE
        } else {
            // GONE also frees the layout space these views occupied.
            binding.ivRewardWaiting.visibility = View.GONE
            binding.tvWaitTime.visibility = View.GONE
        }
    }
}
