/*
 * Shows or hides the reward-waiting image together with its countdown text, always both at once.
 * Hiding uses GONE, so neither view takes layout space.
 */
package uni.UNIF42D832.ui.game

import android.view.View

import uni.UNIF42D832.databinding.ActivityIdiomGameBinding

internal class IdiomGameActivityShowWaitingRewardImageClosure(
    private val show: Boolean
) : Function1<ActivityIdiomGameBinding, Unit> {

    override fun invoke(it: ActivityIdiomGameBinding) {
        if (show) {
            it.ivRewardWaiting.visibility = View.VISIBLE
            it.tvWaitTime.visibility = View.VISIBLE
        } else {
            it.ivRewardWaiting.visibility = View.GONE
            it.tvWaitTime.visibility = View.GONE
        }
    }
}
