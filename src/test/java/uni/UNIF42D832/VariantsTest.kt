/*
 * Robolectric tests that walk the wallet, withdrawal, record and game screens of the Two and Green
 * builds through their own buttons and check what they show. Every test logs in to the quiz first,
 * and those that complete a withdrawal also earn the 100-coin reward. Each next screen is opened
 * from the one before with Robot.open and read only once the given view model data has arrived.
 * The figures hang together: 100 coins show as about 0.01 yuan, so withdrawing the 0.01 amount
 * zeroes both the withdrawal screen and the wallet and adds a -100 record beside the +100 reward.
 */
package uni.UNIF42D832

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import uni.UNIF42D832.ui.ResultActivity
import uni.UNIF42D832.ui.game.GreenGameActivity
import uni.UNIF42D832.ui.share.ShareWithdrawRecordTwoActivity
import uni.UNIF42D832.ui.user.UserCenterTwoActivity
import uni.UNIF42D832.ui.wallet.WalletGreenActivity
import uni.UNIF42D832.ui.wallet.WalletTwoActivity
import uni.UNIF42D832.ui.withdraw.WithdrawDepositGreenActivity
import uni.UNIF42D832.ui.withdraw.WithdrawDepositTwoActivity
import uni.UNIF42D832.ui.withdraw.WithdrawRecordGreenActivity
import uni.UNIF42D832.ui.withdraw.WithdrawRecordTwoActivity
import uni.UNIF42D832.ui.withdraw.adapter.WithdrawRecordGreenAdapter

/** The screens of the other builds (Two, Green), started by their intents. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h780dp")
class VariantsTest {
    /** A new user for each test: every test withdraws the once-a-day amount. */
    @Before
    fun newDevice() = Robot.newDevice()

    @After
    fun tearDown() = Robot.tearDown()

    /** Logs in and earns one reward (100 coins, 50 ingots) on the quiz. */
    private fun earn() = Robot.earn(Robot.loginToQuiz())

    /**
     * Explicit intent on the test application, for screens started with extras or for a same-named
     * class from another package.
     */
    private fun intent(type: Class<*>) = Intent(RuntimeEnvironment.getApplication(), type)

    @Test
    fun twoUserCentreWalletWithdrawalAndRecords() {
        earn()
        val user = Robot.launch(UserCenterTwoActivity::class.java)
        // The filled coin text signals that the account has loaded; the amounts are read only
        // after it.
        Robot.waitFor("the account") { user.bodyBinding.tvCoin.text.isNotEmpty() }
        Robot.shows(user, "100", "50")
        val wallet = Robot.open(user, user.bodyBinding.lnlBalance, WalletTwoActivity::class.java) { it.viewModel.recordList.value != null }
        // 100 coins show as ≈ 0.01 yuan, one yuan per 10000 coins, the same rate the comma-locale
        // test checks with 1234.
        Robot.shows(wallet, "金币奖励", "100", " ≈ 0.01元", "奖励", "+100")
        val cash = Robot.open(wallet, wallet.bodyBinding.btnTocash, WithdrawDepositTwoActivity::class.java) {
            it.amountList.isNotEmpty() && it.viewModel.accountInfo.value != null
        }
        Robot.shows(cash, "100", "0.01", "0.01元", "今日剩余1次", "剩余1次")
        // Picks the first amount, the one the 100-coin balance covers, before withdrawing it.
        cash.bodyBinding.grid1.run { performItemClick(getChildAt(0), 0, 0) }
        cash.bodyBinding.btnWithdrawAll.performClick()
        // Both the withdrawal screen and the wallet still open behind it must drop to 0, and the
        // wallet must list the balance withdrawal, which shows the wallet reloaded and not only
        // the front screen.
        Robot.waitFor("the withdrawal") {
            "0" == cash.bodyBinding.tvAmount.text && "0" == wallet.bodyBinding.tvAmount.text && "余额提现" in Robot.screen(wallet)
        }
        Robot.shows(wallet, "0", "-100", "+100")
        val records = Robot.open(cash, cash.bodyBinding.btnWithdrawRecord, WithdrawRecordTwoActivity::class.java) {
            it.viewModel.recordList.value != null
        }
        Robot.shows(records, "待审核", "(余额提现)", "-100")
        // the user centre's withdraw entry opens the same screen
        Robot.open(user, user.bodyBinding.lnlWithdraw, WithdrawDepositTwoActivity::class.java) { it.amountList.isNotEmpty() }
    }

    @Test
    fun twoWalletAndReferralRecordsOfANewUser() {
        Robot.loginToQuiz()
        // This is the WalletTwoActivity of the ui package, not the imported one; with type 2 it
        // shows the ingot reward list, still empty for a user who has earned nothing.
        val wallet = Robot.launch(uni.UNIF42D832.ui.WalletTwoActivity::class.java,
            intent(uni.UNIF42D832.ui.WalletTwoActivity::class.java).putExtra("type", 2))
        Robot.waitFor("the records") { wallet.viewModel.recordList.value != null }
        Robot.shows(wallet, "元宝奖励", "0", "暂无记录")
        // From the ingot wallet the withdrawal screen is ready once its ingot amounts, not its
        // balance amounts, have loaded.
        Robot.open(wallet, wallet.bodyBinding.btnTocash, WithdrawDepositTwoActivity::class.java) { it.ingotAmountList.isNotEmpty() }
        val referral = Robot.launch(ShareWithdrawRecordTwoActivity::class.java)
        Robot.waitFor("the records") { referral.viewModel.recordList.value != null }
        referral.bodyBinding.btnWithdraw.performClick()
        // With nothing earned the referral screen has no records and refuses the withdrawal.
        Robot.shows(referral, "暂无记录", "余额不足，您当前无法提现")
    }

    @Test
    fun greenWalletWithdrawalAndRecords() {
        earn()
        val wallet = Robot.launch(WalletGreenActivity::class.java, intent(WalletGreenActivity::class.java).putExtra("balance", 100))
        Robot.waitFor("the records") { wallet.viewModel.recordList.value != null }
        Robot.shows(wallet, "金币奖励", "100", " ≈ 0.01元", "奖励", "+100")
        val cash = Robot.open(wallet, wallet.bodyBinding.btnTocash, WithdrawDepositGreenActivity::class.java) {
            it.amountList.isNotEmpty() && it.viewModel.accountInfo.value != null
        }
        Robot.shows(cash, "100", "0.01", "0.01元", "今日剩余1次", "提现问题请加QQ群：123456789")
        cash.bodyBinding.grid1.run { performItemClick(getChildAt(1), 1, 1) }
        cash.bodyBinding.btnWithdrawAll.performClick()
        // The second amount needs 0.3 yuan, more than the ≈ 0.01 yuan of 100 coins, so the toast
        // refuses it and the balance is left for the first amount below.
        assertEquals("余额不足0.3 元", ShadowToast.getTextOfLatestToast())
        cash.bodyBinding.grid1.run { performItemClick(getChildAt(0), 0, 0) }
        cash.bodyBinding.btnWithdrawAll.performClick()
        Robot.waitFor("the withdrawal") {
            "0" == cash.bodyBinding.tvAmount.text && "0" == wallet.bodyBinding.tvAmount.text && "余额提现" in Robot.screen(wallet)
        }
        Robot.shows(wallet, "0", "-100", "+100")
        val records = Robot.open(cash, cash.bodyBinding.btnWithdrawRecord, WithdrawRecordGreenActivity::class.java) {
            it.viewModel.recordList.value != null
        }
        Robot.shows(records, "待审核", "(余额提现)", "-100")
    }

    @Test
    fun greenGameEarnsAndItsTaskOpensTheResult() {
        Robot.loginToQuiz()
        val game = Robot.launch(GreenGameActivity::class.java)
        Robot.waitFor("the account") { game.accountInfo != null }
        Robot.idleFor(2)
        val q = game.questions[0]
        // Clicks the text of the option whose key equals the question's answer, so the answer
        // given is right.
        Robot.click(game.window.decorView, q.options.first { it.key == q.answer }.value)
        Robot.click(game.window.decorView, "继续答题")
        Robot.waitFor("the next question") { game.index == 1 }
        Robot.idleFor(2)
        // The right answer has paid the same 100 coins and 50 ingots that earn() gives, and the
        // second question is on screen.
        Robot.shows(game, "100", "50", game.questions[1].text)
        // Exactly one decoration on the answer list after moving to the second question, not one
        // more per question shown.
        assertEquals(1, game.bodyBinding.rvAnswer.itemDecorationCount)
        // the task entry (shown while tasks remain) opens the result
        val result = Robot.open(game, game.bodyBinding.lnlTask, ResultActivity::class.java) { true }
        Robot.shows(result, "未完成", "得分：0", "第2题")
        result.bodyBinding.imgExit.performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun withdrawalsAndReferralRecordsUnderACommaDecimalLocale() {
        Robot.loginToQuiz()
        // Under a locale that writes decimals with a comma the amounts must still use a point: a
        // user with no balance is refused 0.01 yuan on both withdrawal screens, and an amount of
        // 1234 shows as 0.12 yuan (1234 / 10000 = 0.1234, to two places).
        Robot.commaDecimals {
            val two = Robot.launch(WithdrawDepositTwoActivity::class.java)
            Robot.waitFor("the amounts") { two.ingotAmountList.isNotEmpty() && two.viewModel.accountInfo.value != null }
            two.bodyBinding.btnWithdrawAll.performClick()
            two.bodyBinding.btnWithdrawImmediately.performClick()
            Robot.shows(two, "余额不足0.01 元")
            val green = Robot.launch(WithdrawDepositGreenActivity::class.java)
            Robot.waitFor("the amounts") { green.amountList.isNotEmpty() && green.viewModel.accountInfo.value != null }
            green.bodyBinding.btnWithdrawAll.performClick()
            assertEquals("余额不足0.01 元", ShadowToast.getTextOfLatestToast())
            val referral = Robot.launch(ShareWithdrawRecordTwoActivity::class.java,
                intent(ShareWithdrawRecordTwoActivity::class.java).putExtra("amount", 1234))
            Robot.shows(referral, "1234", "0.12")
        }
    }

    @Test
    fun twoOffersIngotAmountsWithoutBalanceAmounts() {
        Robot.loginToQuiz()
        // Reset in finally, so balance withdrawals are turned back on even when an assertion below
        // fails.
        Robot.server.balanceCashOpen = false
        try {
            val cash = Robot.launch(WithdrawDepositTwoActivity::class.java)
            // With balance withdrawals closed this waits for the withdraw amount list itself to
            // arrive, not for amountList to fill.
            Robot.waitFor("the amounts") { cash.viewModel.withdrawAmountList.value != null && cash.viewModel.accountInfo.value != null }
            Robot.shows(cash, "剩余1次")
            cash.bodyBinding.btnWithdrawImmediately.performClick()
            // The daily count is still shown, and pressing withdraw with nothing earned is refused
            // for 0.01 yuan.
            Robot.shows(cash, "余额不足0.01 元")
        } finally {
            Robot.server.balanceCashOpen = true
        }
    }

    @Test
    fun greenRecordRowReboundToARewardShowsNoStaleAmount() {
        earn()
        val wallet = Robot.launch(WalletGreenActivity::class.java)
        Robot.waitFor("the records") { wallet.viewModel.recordList.value != null }
        val cash = Robot.open(wallet, wallet.bodyBinding.btnTocash, WithdrawDepositGreenActivity::class.java) {
            it.amountList.isNotEmpty() && it.viewModel.accountInfo.value != null
        }
        cash.bodyBinding.grid1.run { performItemClick(getChildAt(0), 0, 0) }
        cash.bodyBinding.btnWithdrawAll.performClick()
        Robot.waitFor("the wallet refresh") { "余额提现" in Robot.screen(wallet) }
        // The wallet's records after the withdrawal, holding both the REWARD row and the
        // BALANCE_CASH row.
        val rows = wallet.viewModel.recordList.value!!.content
        val green = Robot.open(cash, cash.bodyBinding.btnWithdrawRecord, WithdrawRecordGreenActivity::class.java) {
            it.viewModel.recordList.value != null
        }
        // the row that showed the withdrawal is bound to the reward
        val adapter = green.bodyBinding.rvRecord.adapter as WithdrawRecordGreenAdapter
        adapter.set(rows.filter { it.changeType == "BALANCE_CASH" }.toMutableList())
        Robot.shows(green, "(余额提现)", "-100")
        adapter.set(rows.filter { it.changeType == "REWARD" }.toMutableList())
        Robot.shows(green, "(奖励)")
        // The reward is +100, so any -100 still on screen is left over from the withdrawal row's
        // earlier bind.
        assertFalse("-100" in Robot.screen(green))
    }
}
