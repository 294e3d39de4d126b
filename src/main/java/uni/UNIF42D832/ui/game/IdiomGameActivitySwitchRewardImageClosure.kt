/*
 * Switches the reward image on or off. Showing it makes it visible and starts a shake animation
 * that loops without end. Hiding it stops the animation and removes the image from layout.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityIdiomGameBinding

internal class IdiomGameActivitySwitchRewardImageClosure(
    private val show: Boolean,
    private val activity: IdiomGameActivity
) : Function1<ActivityIdiomGameBinding, Unit> {
    override fun invoke(binding: ActivityIdiomGameBinding) {
        if (show) {
            binding.ivShowReward.visibility = View.VISIBLE
            val anim = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.shake)
            // The repeat count is set before the animation starts, so the shake keeps going until
            // the hide branch clears it.
            anim.repeatCount = Animation.INFINITE
            binding.ivShowReward.startAnimation(anim)
        } else {
            // Clearing stops the endless shake before the view is hidden.
            binding.ivShowReward.clearAnimation();
            binding.ivShowReward.visibility = View.GONE
        }
    }
}
