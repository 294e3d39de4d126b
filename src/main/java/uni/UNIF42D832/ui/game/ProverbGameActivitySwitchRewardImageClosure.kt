/*
 * Shows or hides the reward image, and keeps an endlessly repeating shake animation running on it
 * while it is visible.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityProverbGameBinding

// 抽奖图像显示
internal class ProverbGameActivitySwitchRewardImageClosure(
    private val show: Boolean,
    private val activity: ProverbGameActivity
) : (ActivityProverbGameBinding) -> Unit {

    override fun invoke(bodyBinding: ActivityProverbGameBinding) {
        with(bodyBinding) {
            if (show) {
                ivShowReward.visibility = View.VISIBLE
                // A new animation is loaded from resources each time the image is shown.
                val shakeAnim = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.shake)
                // With INFINITE repeat, the shake stops only when the hide branch clears it.
                shakeAnim.repeatCount = Animation.INFINITE
                ivShowReward.startAnimation(shakeAnim)
            } else {
                // Clearing detaches the shake started in the show branch before the view is
                // hidden.
                ivShowReward.clearAnimation()
                ivShowReward.visibility = View.GONE
            }
        }
    }
}
