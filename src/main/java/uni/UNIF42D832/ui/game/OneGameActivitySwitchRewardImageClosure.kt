/*
 * Shows the reward image with a looping shake animation, or stops that animation and hides the
 * image, as a function applied to the game screen's view binding.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityOneGameBinding

internal class OneGameActivitySwitchRewardImageClosure(
    private val show: Boolean,
    private val activity: OneGameActivity
) : Function1<ActivityOneGameBinding, Unit> {

    override fun invoke(binding: ActivityOneGameBinding) {
        if (show) {
            binding.ivShowReward.visibility = View.VISIBLE
            val shakeAnimation = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.shake)
            // INFINITE makes the shake repeat without end until the hide branch clears it.
            shakeAnimation.repeatCount = Animation.INFINITE
            binding.ivShowReward.startAnimation(shakeAnimation)
        } else {
            // The endless animation is cleared before hiding, so it is not left attached to the
            // hidden view.
            binding.ivShowReward.clearAnimation()
            binding.ivShowReward.visibility = View.GONE
        }
    }
}
