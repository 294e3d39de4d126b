/*
 * Builds a callable that takes the ActivityMainBinding and updates the coin and ingot counters
 * from a reward, passing each new value together with its old value, then adds an earn-cash
 * entrance view.
 */
package uni.UNIF42D832.ui.game

import uni.UNIF42D832.databinding.ActivityMainBinding
import uni.UNIF42D832.ui.bean.RewardBean
import uni.UNIF42D832.view.RPEarnCashEntranceView

class QuizActivityShowGetAwardViewClosure(private val reward: RewardBean, private val activity: QuizActivity) : (ActivityMainBinding) -> Unit {
    override fun invoke(it: ActivityMainBinding) {
        it.tvCoin.setNumberText(
            reward.newBalance.toString(),
            1000, true, reward.oldBalance.toString(), 0
        )
        it.tvYb.setNumberText(
            reward.newIngot.toString(),
            1000, true, reward.oldIngot.toString(), 0
        )

        // Each call adds another RPEarnCashEntranceView to rlMain, and nothing here removes an
        // earlier one.
        it.rlMain.addView(RPEarnCashEntranceView(activity))
    }

}
