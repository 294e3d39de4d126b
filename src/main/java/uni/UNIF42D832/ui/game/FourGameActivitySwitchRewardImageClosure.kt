/*
 * Shows the reward image with an endlessly repeating shake animation, or stops that animation and
 * hides the image.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityFourGameBinding

internal class FourGameActivitySwitchRewardImageClosure(val show: Boolean, val activity: FourGameActivity): Function1<ActivityFourGameBinding, Unit> {
    override fun invoke(it: ActivityFourGameBinding) {
        if (show){
            it.ivShowReward.visibility = View.VISIBLE
            // 创建抖动动画
            val shakeAnimation = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.shake)
            // INFINITE repeat keeps the image shaking until the hide branch clears it.
            shakeAnimation.repeatCount = Animation.INFINITE
            // 开始抖动动画
            it.ivShowReward.startAnimation(shakeAnimation)
        }else{
            // Without clearAnimation the infinite shake would stay attached to the view while it
            // is hidden.
            it.ivShowReward.clearAnimation()
            it.ivShowReward.visibility = View.GONE
        }
    }
}
