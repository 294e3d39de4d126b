/*
 * Tests the ways of signing in from SplashActivity against the server that Robot starts: device-id
 * login, a WeChat auth code, the unticked agreement, a blacklisted user, an expired session and an
 * unreachable server. Each test starts from Robot.loginScreen, which accepts the privacy dialog.
 * Success is judged by BaseLibApp's shared user model and by the quiz counter "1/200".
 * Robot.server is created once, lazily, and shared by every test, so tearDown restores its check
 * answer after the blacklist test has changed it.
 */
package uni.UNIF42D832

import com.zenlenix.base.BaseLibApp
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.ServerSocket
import uni.UNIF42D832.event.RefreshAmountEvent
import uni.UNIF42D832.ui.SplashActivity

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @After
    fun tearDown() {
        // Setting the answer back to "YES" keeps the blacklist answer from leaking into later
        // tests, since they use the same server object.
        Robot.server.checkAnswer = "YES"
        Robot.tearDown()
    }

    @Test
    fun uuidLoginReachesTheQuiz() {
        val splash = Robot.loginScreen()
        Robot.tapLogin(splash)
        val quiz = Robot.quizAfterSplash(splash)
        val user = BaseLibApp.getUserModel()
        assertTrue(user.isLoginStatus)
        // The device-id login gives the user a 16-character login name.
        assertEquals(16, user.loginName.length)
        assertTrue(splash.isFinishing)
        assertTrue(Robot.screen(quiz).contains("1/200"))
        // the decrypted answers, with the session token, stay out of the log
        assertTrue(ShadowLog.getLogs().none { user.token in it.msg })
    }

    @Test
    fun wechatAuthCodeLogsInThroughOpenid() {
        val splash = Robot.loginScreen()
        // WXEntryActivity hands the auth code over and finishes; the splash then goes on as it
        // does after a device login.
        assertTrue(Robot.wechatAnswers("wx-code-1").isFinishing)

        val quiz = Robot.quizAfterSplash(splash)
        assertTrue(BaseLibApp.getUserModel().isLoginStatus)
        assertTrue(Robot.screen(quiz).contains("1/200"))
    }

    @Test
    fun loginNeedsTheAgreementTicked() {
        val splash = Robot.loginScreen()
        // Tapping "登录" without ticking cb_agree must show the agreement prompt, leave the user
        // logged out and start no activity.
        Robot.click(splash.window.decorView, "登录")
        assertTrue(Robot.screen(splash).contains("请先阅读并同意用户协议与隐私政策"))
        assertFalse(BaseLibApp.getUserModel().isLoginStatus)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun blacklistedUserIsStopped() {
        // With "BLACKLIST", the device check that follows login reports the user as blacklisted.
        Robot.server.checkAnswer = "BLACKLIST"
        val splash = Robot.loginScreen()
        Robot.tapLogin(splash)
        // The dialog's text is read from its own window, because dialogs are not part of the
        // activity's view tree.
        Robot.waitFor("the blacklist dialog") { Robot.dialogs().any { "数据异常" in Robot.texts(it.window!!.decorView) } }
        Robot.click(Robot.dialogs().last().window!!.decorView, "确定")
        assertTrue(splash.isFinishing)
        // Confirming the dialog finishes the splash, and isContinue stays false, so the quiz is
        // never opened.
        assertFalse(BaseLibApp.getUserModel().isContinue)
    }

    @Test
    fun expiredSessionGoesBackToLogin() {
        val quiz = Robot.loginToQuiz()
        Robot.server.expireSessions()
        // Posting RefreshAmountEvent makes the quiz send a request with the expired session;
        // peekNextStartedActivity waits for the redirect to SplashActivity without consuming it.
        EventBus.getDefault().post(RefreshAmountEvent())
        Robot.waitFor("the way back to login") {
            shadowOf(quiz).peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name
        }
        assertFalse(BaseLibApp.getUserModel().isLoginStatus)
    }

    @Test
    fun loginWithoutTheServerEndsTheWait() {
        val splash = Robot.loginScreen()
        // ServerSocket(0) takes a free port and use closes it again, so the API URL points at a
        // port where nothing listens.
        BaseLibApp.setAppApiUrl("http://localhost:" + ServerSocket(0).use { it.localPort } + "/")
        Robot.tapLogin(splash)
        // The "登录中..." loading dialog must be gone once the request fails, and the user must stay
        // logged out.
        assertTrue(Robot.dialogs().any { "登录中..." in Robot.texts(it.window!!.decorView) })
        Robot.waitFor("the failed login") { Robot.dialogs().isEmpty() }
        assertFalse(BaseLibApp.getUserModel().isLoginStatus)
    }
}
