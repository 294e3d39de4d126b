/*
 * Shows the reward image with a repeating shake animation, or stops the animation and hides the
 * image.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityQuizPurpleBinding

internal class QuizPurpleActivitySwitchRewardImageClosure(
    private val show: Boolean,
    private val activity: QuizPurpleActivity
) : (ActivityQuizPurpleBinding) -> Unit {
    override fun invoke(binding: ActivityQuizPurpleBinding) {
        with(binding) {
            if (show) {
                ivShowReward.visibility = View.VISIBLE
                val animation =
                    AnimationUtils.loadAnimation(
                        activity.applicationContext,
                        R.anim.shake
                    )
                // Without an infinite repeat count, the shake would stop while the image stays
                // visible.
                animation.repeatCount = Animation.INFINITE
                ivShowReward.startAnimation(animation)
            } else {
                // Clearing first stops the shake, so a later show starts a fresh animation.
                ivShowReward.clearAnimation()
                ivShowReward.visibility = View.GONE
            }
        }
    }

}
