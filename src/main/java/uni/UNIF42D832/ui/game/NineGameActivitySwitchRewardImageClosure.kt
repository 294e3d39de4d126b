/*
 * Shows the reward image with a looping shake animation, or stops the animation and hides the
 * image.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityNineGameBinding

internal class NineGameActivitySwitchRewardImageClosure(
    private val show: Boolean,
    private val activity: NineGameActivity,
) : (ActivityNineGameBinding) -> Unit {
    override fun invoke(binding: ActivityNineGameBinding) {
        if (show) {
            binding.ivShowReward.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.shake)
            // INFINITE repeat keeps the shake running until the hide branch clears it.
            animation.repeatCount = Animation.INFINITE
            binding.ivShowReward.startAnimation(animation)
        } else {
            // Clearing first detaches the endless animation instead of leaving it on the hidden
            // view.
            binding.ivShowReward.clearAnimation()
            binding.ivShowReward.visibility = View.GONE
        }
    }
}
