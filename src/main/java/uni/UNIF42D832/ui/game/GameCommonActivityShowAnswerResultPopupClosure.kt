/*
 * Handles a tap on the answer-result popup image, either showing a reward ad or moving on to the
 * next question.
 */
package uni.UNIF42D832.ui.game

import java.util.concurrent.atomic.AtomicReference

import uni.UNIF42D832.ui.popup.CustomImagePopup

class GameCommonActivityShowAnswerResultPopupClosure(private val showFlag: AtomicReference<Boolean?>, private val count: AtomicReference<Int?>, private val activity: GameCommonActivity<*, *>) : CustomImagePopup.OnClickListener {

    override fun onImageClick(content: String) {
        // Null values count as false and zero; for example flag null with count 0 skips the ad.
        if (showFlag.get() == true || (count.get() ?: 0) > 0) {
            activity.showRewardAd()
        } else {
            // Marks the current question as not seen before advancing.
            activity.questions[activity.index].hasSee = false
            activity.showNext(true)
        }
    }
}
