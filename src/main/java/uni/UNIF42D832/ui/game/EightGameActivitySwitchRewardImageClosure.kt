/*
 * Shows the reward image with an endlessly repeating shake animation loaded from resources, or
 * stops that animation and hides the image.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityEightGameBinding

class EightGameActivitySwitchRewardImageClosure(private val show: Boolean, private val activity: EightGameActivity): (ActivityEightGameBinding) -> Unit {
    override fun invoke(bodyBinding: ActivityEightGameBinding) {
        if (show) {
            bodyBinding.ivShowReward.visibility = View.VISIBLE
            // INFINITE repeat keeps the shake running until clearAnimation is called in the hide
            // branch.
            val animation = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.shake).apply {
                repeatCount = Animation.INFINITE
            }
            bodyBinding.ivShowReward.startAnimation(animation)
        } else {
            // Clears the endless animation before hiding, so it does not stay attached to the
            // view.
            bodyBinding.ivShowReward.clearAnimation()
            bodyBinding.ivShowReward.visibility = View.GONE
        }
    }
}
