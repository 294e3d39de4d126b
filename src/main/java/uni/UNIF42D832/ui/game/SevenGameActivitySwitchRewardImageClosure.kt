/*
 * Shows the reward image with a shake animation that repeats without end, or stops that animation
 * and removes the image from the layout.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivitySevenGameBinding

/**
 * 切换中奖图片的显示和隐藏
 *
 * @param show 是否显示中奖图片
 * @param activity 七色球游戏的Activity实例
 */
internal class SevenGameActivitySwitchRewardImageClosure(private val show: Boolean, private val activity: SevenGameActivity) :
    (ActivitySevenGameBinding) -> Unit {
    override fun invoke(bodyBinding: ActivitySevenGameBinding) {
        if (show) {
            // 显示中奖图片
            bodyBinding.ivShowReward.visibility = View.VISIBLE

            // 设置摇晃动画
            val mAnimation = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.shake)
            // 设置动画重复次数
            mAnimation.repeatCount = Animation.INFINITE
            // Because the repeat count is INFINITE, the shake keeps running until clearAnimation
            // is called in the hide branch.
            bodyBinding.ivShowReward.startAnimation(mAnimation)
        } else {
            // 清除动画并隐藏中奖图片
            bodyBinding.ivShowReward.clearAnimation()
            // The animation is cleared before the view is hidden, because hiding alone would leave
            // the endless animation attached to the view.
            bodyBinding.ivShowReward.visibility = View.GONE
        }
    }
}
