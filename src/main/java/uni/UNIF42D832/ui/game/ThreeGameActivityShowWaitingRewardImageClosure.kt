/*
 * Shows or hides the waiting-reward image and the wait-time label together. It is applied to the
 * screen's view binding as a function object.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import uni.UNIF42D832.databinding.ActivityThreeGameBinding

internal class ThreeGameActivityShowWaitingRewardImageClosure(private val show: Boolean) :
    (ActivityThreeGameBinding) -> Unit {
    override fun invoke(binding: ActivityThreeGameBinding) {
        if (show) {
            binding.ivRewardWaiting.visibility = View.VISIBLE
            binding.tvWaitTime.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so both views stop taking layout space while hidden.
            binding.ivRewardWaiting.visibility = View.GONE
            binding.tvWaitTime.visibility = View.GONE
        }
    }

}
