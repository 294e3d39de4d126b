/*
 * Starts or stops a shaking animation on the reward image and toggles its visibility, applied to
 * the game screen's binding, with the activity supplying the context for loading the animation.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityWordsGameBinding

class WordsGameActivitySwitchRewardImageClosure(private val show: Boolean, private val activity: WordsGameActivity) : (ActivityWordsGameBinding) -> Unit {
    override fun invoke(binding: ActivityWordsGameBinding) {
        if (show) {
            binding.ivShowReward.visibility = View.VISIBLE
            val shake = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.shake)
            // INFINITE repeats keep it shaking until the hide branch clears the animation.
            shake.repeatCount = Animation.INFINITE
            binding.ivShowReward.startAnimation(shake)
        } else {
            binding.ivShowReward.clearAnimation()
            binding.ivShowReward.visibility = View.GONE
        }
    }
}
