/*
 * Drives the account screens under Robolectric: the user centre, the coin and ingot wallets,
 * withdrawals and the withdrawal record. Each test starts on a new device, logs in to the quiz
 * screen, may earn a reward with Robot.earn, and then walks from screen to screen with the private
 * helpers. Robot.tearDown runs after every test.
 */
package uni.UNIF42D832

import android.view.View
import com.zenlenix.base.BaseLibApp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.security.Permission
import uni.UNIF42D832.ui.WalletActivity
import uni.UNIF42D832.ui.WebViewActivity
import uni.UNIF42D832.ui.game.QuizPurpleActivity
import uni.UNIF42D832.ui.user.UserCenterActivity
import uni.UNIF42D832.ui.withdraw.WithdrawDepositActivity
import uni.UNIF42D832.ui.withdraw.WithdrawRecordActivity
import uni.UNIF42D832.utils.ClipboardTool

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun newDevice() = Robot.newDevice()

    @After
    fun tearDown() = Robot.tearDown()

    /**
     * Returns performClick's result after calling Robot.idle, so work posted by the click can run
     * before the next check.
     */
    private fun tap(v: View) = v.performClick().also { Robot.idle() }

    /**
     * Robot.open gets the screen to start from, the view to tap, the expected activity class and a
     * condition on the new activity that marks its data as loaded.
     */
    private fun userCentre(quiz: QuizPurpleActivity) =
        Robot.open(quiz, quiz.bodyBinding.lnlUser, UserCenterActivity::class.java) { it.bodyBinding.tvCoin.text.isNotEmpty() }

    private fun coinWallet(quiz: QuizPurpleActivity) =
        Robot.open(quiz, quiz.bodyBinding.tvCoin, WalletActivity::class.java) { it.viewModel.recordList.value != null }

    private fun withdrawal(wallet: WalletActivity) = Robot.open(wallet, wallet.bodyBinding.btnTocash, WithdrawDepositActivity::class.java) {
        it.amountList.isNotEmpty() && it.viewModel.accountInfo.value != null
    }

    @Test
    fun userCentreShowsTheAccountAndCopiesTheId() {
        val user = userCentre(Robot.earn(Robot.loginToQuiz()))
        val me = BaseLibApp.getUserModel()
        // After Robot.earn the account shows 100 coins and 50 ingots; the shown ID has spaces
        // around the underscore, but the copied one below has none.
        Robot.shows(user, me.userName, "ID: 1 _ ${me.userId}", "100", "50")
        Robot.click(user.window.decorView, "复制")
        assertEquals("1_${me.userId}", ClipboardTool.getText(user).toString())
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun userCentreSavesTheToggles() {
        val user = userCentre(Robot.loginToQuiz())
        user.bodyBinding.run { listOf(btnBgMusic, btnGameMusic, btnGameShake).forEach { tap(it) } }
        // Reloading the user from storage checks that the toggles were saved, not just changed in
        // memory; each starts off on a new device, so one tap turns it on.
        BaseLibApp.loadUser()
        BaseLibApp.getUserModel().run { assertTrue(isBgMusic && isGameMusic && isGameShake) }
        assertEquals(R.mipmap.icon_on, shadowOf(user.bodyBinding.btnGameShake.drawable).createdFromResId)
    }

    @Test
    fun userCentreOpensThePrivacyPolicyAndTheAppSettings() {
        val user = userCentre(Robot.loginToQuiz())
        tap(user.bodyBinding.lnlPrivacySummary)
        val web = shadowOf(user).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertTrue(web.getStringExtra("url")!!.endsWith("趣味答题"))
        tap(user.bodyBinding.lnlRevokeAuthority)
        val settings = shadowOf(user).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        // This is the same form that Uri.fromParts("package", packageName, null) produces for the
        // settings page.
        assertEquals("package:uni.UNIF42D832", settings.dataString)
    }

    @Test
    fun logoutClearsTheUserAndExits() {
        val user = userCentre(Robot.loginToQuiz())
        tap(user.bodyBinding.lnlLogout)
        val exit = SecurityException("System.exit")
        // Confirming logout calls System.exit; this security manager throws from checkExit so the
        // test JVM keeps running, and it allows every other permission check, including the one
        // for removing it again in finally.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw exit
        })
        try {
            // Comparing with the same instance proves that the exit was attempted, rather than
            // that some other SecurityException was thrown.
            assertEquals(exit, assertThrows(SecurityException::class.java) { Robot.click(user.window.decorView, "确定") })
        } finally {
            System.setSecurityManager(null)
        }
        BaseLibApp.getUserModel().run { assertFalse(isLoginStatus); assertEquals("0", userId); assertEquals("", token) }
    }

    @Test
    fun userCentreIngotsOpenTheIngotWallet() {
        val user = userCentre(Robot.earn(Robot.loginToQuiz()))
        // Fully qualified because this is the ingot wallet in the ui.wallet package, not the
        // imported coin WalletActivity.
        val wallet = Robot.open(user, user.bodyBinding.lnlIngot, uni.UNIF42D832.ui.wallet.WalletActivity::class.java) {
            it.viewModel.recordList.value != null
        }
        Robot.shows(wallet, "元宝奖励", "50", " ≈ 0元", "奖励", "+50")
    }

    @Test
    fun coinWalletListsTheRewards() {
        val wallet = coinWallet(Robot.earn(Robot.loginToQuiz()))
        Robot.shows(wallet, "金币奖励", "100", " ≈ 0.01元", "奖励", "+100")
    }

    @Test
    fun withdrawingCoinsLowersTheBalanceAndAddsARecord() {
        val quiz = Robot.earn(Robot.loginToQuiz())
        val before = quiz.accountInfo
        val wallet = coinWallet(quiz)
        val cash = withdrawal(wallet)
        Robot.shows(cash, "100", "0.01元", "今日剩余1次", "提现问题请加QQ群：123456789")
        tap(cash.bodyBinding.btnQq)
        // The started intent's URI ends with the encoded k parameter that holds the group number.
        assertTrue(shadowOf(cash).nextStartedActivity.dataString!!.endsWith("k%3D123456789"))
        cash.bodyBinding.grid1.run { performItemClick(getChildAt(0), 0, 0) }
        assertTrue(cash.amountList[0].checked)
        tap(cash.bodyBinding.btnWithdrawAll)
        Robot.waitFor("the withdrawal") { "提现成功" in Robot.screen(cash) && cash.bodyBinding.tvAmount.text == "0" }
        // Both the wallet and the quiz screen reload after the withdrawal; the quiz check is by
        // reference, so any newly fetched account object passes.
        Robot.waitFor("the wallet and quiz refresh") {
            "余额提现" in Robot.screen(wallet) && wallet.bodyBinding.tvAmount.text == "0" && quiz.accountInfo !== before
        }
        Robot.shows(wallet, "0", "-100", "+100")
        assertEquals(0, quiz.accountInfo!!.balance)

        val records = Robot.open(cash, cash.bodyBinding.btnWithdrawRecord, WithdrawRecordActivity::class.java) {
            it.viewModel.recordList.value != null
        }
        Robot.shows(records, "待审核", "(余额提现)", "-100")

        // the amount's daily count is used up now
        val again = withdrawal(wallet)
        Robot.shows(again, "今日剩余0次")
        again.bodyBinding.grid1.run { performItemClick(getChildAt(0), 0, 0) }
        Robot.shows(again, "无法提现该金额")
    }

    @Test
    fun ingotWithdrawalNeedsEnoughIngots() {
        val cash = withdrawal(coinWallet(Robot.earn(Robot.loginToQuiz())))
        tap(cash.bodyBinding.btnWithdrawImmediately)
        // 50 ingots fall short of 0.01 yuan, so the immediate withdrawal is refused.
        Robot.shows(cash, "50", "余额不足0.01 元")
    }

    @Test
    fun newAccountHasNoRecordsAndNothingToWithdraw() {
        val wallet = coinWallet(Robot.loginToQuiz())
        Robot.shows(wallet, "0", "暂无记录")
        val cash = withdrawal(wallet)
        tap(cash.bodyBinding.btnWithdrawAll)
        Robot.shows(cash, "余额不足0.01 元")
        val records = Robot.open(cash, cash.bodyBinding.btnWithdrawRecord, WithdrawRecordActivity::class.java) {
            it.viewModel.recordList.value != null
        }
        Robot.shows(records, "暂无记录")
    }

    @Test
    fun withdrawalUnderACommaDecimalLocale() {
        val wallet = coinWallet(Robot.loginToQuiz())
        // Under a comma-decimal default locale the message must still read 0.01 with a point, so
        // amount formatting must not follow the default locale.
        Robot.commaDecimals {
            val cash = withdrawal(wallet)
            tap(cash.bodyBinding.btnWithdrawAll)
            Robot.shows(cash, "余额不足0.01 元")
        }
    }
}
