/*
 * Shows the reward image with a shake animation that repeats until it is hidden, or stops that
 * animation and hides the image, as a callable applied to the ActivityMainBinding.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityMainBinding

class QuizActivitySwitchRewardImageClosure(private val show: Boolean, private val activity: QuizActivity): (ActivityMainBinding) -> Unit {
    override fun invoke(binding: ActivityMainBinding) {
        if (show) {
            binding.ivShowReward.visibility = View.VISIBLE
            val shake_animation = AnimationUtils.loadAnimation(
                activity.applicationContext,
                R.anim.shake
            )
            // With an INFINITE repeat count the shake keeps running until the else branch calls
            // clearAnimation.
            shake_animation.repeatCount = Animation.INFINITE
            binding.ivShowReward.startAnimation(shake_animation)
        } else {
            // The endless animation is cleared before hiding, so it does not stay attached to the
            // hidden view.
            binding.ivShowReward.clearAnimation()
            binding.ivShowReward.visibility = View.GONE
        }
    }
}
