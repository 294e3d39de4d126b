/*
 * Shows or hides the reward-waiting image and its countdown text together, so the two views always
 * share one visibility.
 */
package uni.UNIF42D832.ui.game

import android.view.View

import uni.UNIF42D832.databinding.ActivityFourGameBinding

internal class FourGameActivityShowWaitingRewardImageClosure(val show: Boolean): Function1<ActivityFourGameBinding, Unit> {
    override fun invoke(it: ActivityFourGameBinding) {
        if (show){
            it.ivRewardWaiting.visibility = View.VISIBLE
            it.tvWaitTime.visibility = View.VISIBLE
        }else{
            // GONE rather than INVISIBLE, so the hidden views free their layout space.
            it.ivRewardWaiting.visibility = View.GONE
            it.tvWaitTime.visibility = View.GONE
        }
    }
}
