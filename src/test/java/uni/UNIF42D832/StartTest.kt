/*
 * Robolectric tests of the splash start: a first start shows a privacy-consent dialog whose agree
 * button closes it and reveals the login panel with its consent line, and a start after the day's
 * questions are used up opens no other screen and shows a single used-up dialog, also after the
 * splash is recreated.
 */
package uni.UNIF42D832

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uni.UNIF42D832.ui.SplashActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = Robot.tearDown()

    @Test
    fun firstStartAsksForPrivacyConsentThenShowsLogin() {
        Robot.phone()
        val splash = Robot.launch(SplashActivity::class.java)
        // single() fails the test unless exactly one dialog is open.
        val dialog = Robot.dialogs().single()
        assertTrue(Robot.texts(dialog.window!!.decorView).contains("用户协议与隐私政策"))

        Robot.click(dialog.window!!.decorView, "同意")
        assertFalse(dialog.isShowing)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.lnl_login).visibility)
        assertTrue(Robot.screen(splash).containsAll(listOf("我已阅读并同意", "《用户协议》", "《隐私政策》")))
    }

    @Test
    fun aUsedUpDayStopsTheStartAtOneDialogAlsoWhenTurned() {
        val quiz = Robot.loginToQuiz()
        // the day's last question answered
        quiz.index = quiz.questions.size - 1
        // Redraws at the moved index, so the click below answers the last question.
        quiz.refreshView(false)
        Robot.idleFor(1)
        Robot.click(quiz.window.decorView, Robot.option(quiz, true))
        Robot.click(quiz.window.decorView, "继续答题")
        Robot.waitFor("the day's end") { Robot.dialogs().isNotEmpty() }
        Robot.click(Robot.dialogs().single().window!!.decorView, "确定")

        val splash = Robot.launch(SplashActivity::class.java)
        Robot.idleFor(5)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(Robot.texts(Robot.dialogs().single().window!!.decorView).contains("今日的答题次数已用完，请明日再来！"))
        // Recreating must neither start a screen nor add a second used-up dialog.
        splash.recreate()
        Robot.idleFor(5)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(Robot.texts(Robot.dialogs().single().window!!.decorView).contains("今日的答题次数已用完，请明日再来！"))
    }
}
