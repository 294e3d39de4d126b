/*
 * Either shows the reward image with a shake animation that keeps repeating, or stops that
 * animation and hides the image, given the game screen's view binding.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityFiveGameBinding

// 显示/隐藏 摇奖动画
internal class FiveGameActivitySwitchRewardImageClosure(private val show: Boolean, private val activity: FiveGameActivity) : (ActivityFiveGameBinding) -> Unit {
    override fun invoke(binding: ActivityFiveGameBinding) {
        if (show) {
            binding.ivShowReward.visibility = View.VISIBLE
            val shakeAnim = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.shake)
            // INFINITE keeps the shake running until clearAnimation is called.
            shakeAnim.repeatCount = Animation.INFINITE
            binding.ivShowReward.startAnimation(shakeAnim)
        } else {
            // Stops the running shake before the view is taken out of layout.
            binding.ivShowReward.clearAnimation()
            binding.ivShowReward.visibility = View.GONE
        }
    }
}
