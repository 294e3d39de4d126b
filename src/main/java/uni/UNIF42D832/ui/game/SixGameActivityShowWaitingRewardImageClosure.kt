/*
 * Sets the visibility of the reward-waiting image and the wait-time text together: both are shown
 * when constructed with true, and both are hidden otherwise.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import uni.UNIF42D832.databinding.ActivitySixGameBinding

internal class SixGameActivityShowWaitingRewardImageClosure(private val show: Boolean) :
    Function1<ActivitySixGameBinding, Unit> {
    override fun invoke(binding: ActivitySixGameBinding) {
        if (show) {
            binding.ivRewardWaiting.visibility = View.VISIBLE
            binding.tvWaitTime.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so neither view takes layout space while hidden.
            binding.ivRewardWaiting.visibility = View.GONE
            binding.tvWaitTime.visibility = View.GONE
        }
    }
}
