/*
 * Shows or hides the waiting icon and the countdown text as a pair on the game screen's binding,
 * using the show flag fixed when the closure is built.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import uni.UNIF42D832.databinding.ActivityProverbGameBinding

// 等待倒计时显示
internal class ProverbGameActivityShowWaitingRewardImageClosure(
    private val show: Boolean
) : (ActivityProverbGameBinding) -> Unit {

    override fun invoke(bodyBinding: ActivityProverbGameBinding) {
        with(bodyBinding) {
            if (show) {
                ivRewardWaiting.visibility = View.VISIBLE
                tvWaitTime.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the hidden views take no layout space.
                ivRewardWaiting.visibility = View.GONE
                tvWaitTime.visibility = View.GONE
            }
        }
    }
}
