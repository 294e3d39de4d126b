/*
 * Shows or hides the waiting-reward image and its countdown text as a pair, so both views end each
 * call with the same visibility.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import uni.UNIF42D832.databinding.ActivityEightGameBinding

class EightGameActivityShowWaitingRewardImageClosure(private val show: Boolean): (ActivityEightGameBinding) -> Unit {
    override fun invoke(bodyBinding: ActivityEightGameBinding) {
        if (show) {
            bodyBinding.ivRewardWaiting.visibility = View.VISIBLE
            bodyBinding.tvWaitTime.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden views give up their layout space.
            bodyBinding.ivRewardWaiting.visibility = View.GONE
            bodyBinding.tvWaitTime.visibility = View.GONE
        }
    }
}
