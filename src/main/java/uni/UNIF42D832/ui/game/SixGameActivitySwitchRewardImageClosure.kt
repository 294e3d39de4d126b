/*
 * Shows or hides the reward image on the binding, starting a shake animation when showing and
 * stopping it when hiding.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivitySixGameBinding

internal class SixGameActivitySwitchRewardImageClosure(private val show: Boolean, private val activity: SixGameActivity) :
    Function1<ActivitySixGameBinding, Unit> {
    override fun invoke(binding: ActivitySixGameBinding) {
        if (show) {
            binding.ivShowReward.visibility = View.VISIBLE
            val anim =
                AnimationUtils.loadAnimation(activity.applicationContext, R.anim.shake)
            // INFINITE keeps the shake repeating until clearAnimation in the hide branch stops it.
            anim.repeatCount = Animation.INFINITE
            binding.ivShowReward.startAnimation(anim)
        } else {
            // Cleared before GONE so the looping animation does not stay attached to the hidden
            // view.
            binding.ivShowReward.clearAnimation()
            binding.ivShowReward.visibility = View.GONE
        }
    }
}
