package uni.UNIF42D832

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.DeviceUtils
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.security.Permission
import java.util.UUID
import java.util.concurrent.TimeUnit.MILLISECONDS
import uni.UNIF42D832.ui.WalletActivity
import uni.UNIF42D832.ui.WebViewActivity
import uni.UNIF42D832.ui.game.QuizPurpleActivity
import uni.UNIF42D832.ui.user.UserCenterActivity
import uni.UNIF42D832.ui.withdraw.WithdrawDepositActivity
import uni.UNIF42D832.ui.withdraw.WithdrawRecordActivity
import uni.UNIF42D832.utils.ClipboardTool

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /** A new device id, so a new user with nothing earned (blankj caches the id across tests). */
    @Before
    fun newDevice() = ReflectionHelpers.setStaticField(DeviceUtils::class.java, "udid", UUID.randomUUID().toString())

    @After
    fun tearDown() = Robot.tearDown()

    /** Taps a bubble on the quiz: the rewarded video pays 100 coins and 50 ingots. */
    private fun earn(quiz: QuizPurpleActivity) = quiz.also {
        it.bodyBinding.bubble1.performClick()
        Robot.waitFor("the reward") { it.viewModel.rewardData.value != null }
    }

    /** Asserts [a] shows [texts], after a few frames have laid out its lists. */
    private fun shows(a: Activity, vararg texts: String) {
        ShadowLooper.idleMainLooper(100, MILLISECONDS)
        Robot.screen(a).let { assertTrue("$it", it.containsAll(texts.toList())) }
    }

    private fun tap(v: View) = v.performClick().also { Robot.idle() }

    private fun <T : Activity> open(from: Activity, v: View, type: Class<T>, ready: (T) -> Boolean): T {
        tap(v)
        return Robot.follow(from, type).also { a -> Robot.waitFor(type.simpleName) { ready(a) } }
    }

    private fun userCentre(quiz: QuizPurpleActivity) =
        open(quiz, quiz.bodyBinding.lnlUser, UserCenterActivity::class.java) { it.bodyBinding.tvCoin.text.isNotEmpty() }

    private fun coinWallet(quiz: QuizPurpleActivity) =
        open(quiz, quiz.bodyBinding.tvCoin, WalletActivity::class.java) { it.viewModel.recordList.value != null }

    private fun withdrawal(wallet: WalletActivity) = open(wallet, wallet.bodyBinding.btnTocash, WithdrawDepositActivity::class.java) {
        it.amountList.isNotEmpty() && it.viewModel.accountInfo.value != null
    }

    @Test
    fun userCentreShowsTheAccountAndCopiesTheId() {
        val user = userCentre(earn(Robot.loginToQuiz()))
        val me = BaseLibApp.getUserModel()
        shows(user, me.userName, "ID: 1 _ ${me.userId}", "100", "50")
        Robot.click(user.window.decorView, "复制")
        assertEquals("1_${me.userId}", ClipboardTool.getText(user).toString())
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun userCentreSavesTheToggles() {
        val user = userCentre(Robot.loginToQuiz())
        user.bodyBinding.run { listOf(btnBgMusic, btnGameMusic, btnGameShake).forEach { tap(it) } }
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
        assertEquals("package:uni.UNIF42D832", settings.dataString)
    }

    @Test
    fun logoutClearsTheUserAndExits() {
        val user = userCentre(Robot.loginToQuiz())
        tap(user.bodyBinding.lnlLogout)
        val exit = SecurityException("System.exit")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw exit
        })
        try {
            assertEquals(exit, assertThrows(SecurityException::class.java) { Robot.click(user.window.decorView, "确定") })
        } finally {
            System.setSecurityManager(null)
        }
        BaseLibApp.getUserModel().run { assertFalse(isLoginStatus); assertEquals("0", userId); assertEquals("", token) }
    }

    @Test
    fun userCentreIngotsOpenTheIngotWallet() {
        val user = userCentre(earn(Robot.loginToQuiz()))
        val wallet = open(user, user.bodyBinding.lnlIngot, uni.UNIF42D832.ui.wallet.WalletActivity::class.java) {
            it.viewModel.recordList.value != null
        }
        shows(wallet, "元宝奖励", "50", " ≈ 0元", "奖励", "+50")
    }

    @Test
    fun coinWalletListsTheRewards() {
        val wallet = coinWallet(earn(Robot.loginToQuiz()))
        shows(wallet, "金币奖励", "100", " ≈ 0.01元", "奖励", "+100")
    }

    @Test
    fun withdrawingCoinsLowersTheBalanceAndAddsARecord() {
        val quiz = earn(Robot.loginToQuiz())
        val before = quiz.accountInfo
        val wallet = coinWallet(quiz)
        val cash = withdrawal(wallet)
        shows(cash, "100", "0.01元", "今日剩余1次", "提现问题请加QQ群：123456789")
        tap(cash.bodyBinding.btnQq)
        assertTrue(shadowOf(cash).nextStartedActivity.dataString!!.endsWith("k%3D123456789"))
        cash.bodyBinding.grid1.run { performItemClick(getChildAt(0), 0, 0) }
        assertTrue(cash.amountList[0].checked)
        tap(cash.bodyBinding.btnWithdrawAll)
        Robot.waitFor("the withdrawal") { "提现成功" in Robot.screen(cash) && cash.bodyBinding.tvAmount.text == "0" }
        Robot.waitFor("the wallet and quiz refresh") {
            "余额提现" in Robot.screen(wallet) && wallet.bodyBinding.tvAmount.text == "0" && quiz.accountInfo !== before
        }
        shows(wallet, "0", "-100", "+100")
        assertEquals(0, quiz.accountInfo!!.balance)

        val records = open(cash, cash.bodyBinding.btnWithdrawRecord, WithdrawRecordActivity::class.java) {
            it.viewModel.recordList.value != null
        }
        shows(records, "待审核", "(余额提现)", "-100")

        // the amount's daily count is used up now
        val again = withdrawal(wallet)
        shows(again, "今日剩余0次")
        again.bodyBinding.grid1.run { performItemClick(getChildAt(0), 0, 0) }
        shows(again, "无法提现该金额")
    }

    @Test
    fun ingotWithdrawalNeedsEnoughIngots() {
        val cash = withdrawal(coinWallet(earn(Robot.loginToQuiz())))
        tap(cash.bodyBinding.btnWithdrawImmediately)
        shows(cash, "50", "余额不足0.01 元")
    }

    @Test
    fun newAccountHasNoRecordsAndNothingToWithdraw() {
        val wallet = coinWallet(Robot.loginToQuiz())
        shows(wallet, "0", "暂无记录")
        val cash = withdrawal(wallet)
        tap(cash.bodyBinding.btnWithdrawAll)
        shows(cash, "余额不足0.01 元")
        val records = open(cash, cash.bodyBinding.btnWithdrawRecord, WithdrawRecordActivity::class.java) {
            it.viewModel.recordList.value != null
        }
        shows(records, "暂无记录")
    }
}
