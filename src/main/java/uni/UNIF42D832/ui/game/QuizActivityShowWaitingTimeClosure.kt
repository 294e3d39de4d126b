/*
 * Turns a remaining wait in seconds into screen state: a positive time asks the activity to switch
 * off the reward image and show the waiting views, then writes the count, while zero or less hides
 * the waiting views.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityMainBinding

class QuizActivityShowWaitingTimeClosure(private val time: Int, private val activity: QuizActivity): (ActivityMainBinding) -> Unit {
    override fun invoke(binding: ActivityMainBinding) {
        if (time > 0) {
            activity.switchRewardImage(false)
            activity.showWaitingRewardImage(true)
            // For example, a time of 5 is shown as "5s".
            binding.tvWaitTime.text =  "${time}s"
        } else {
            activity.showWaitingRewardImage(false)
        }
    }
}
