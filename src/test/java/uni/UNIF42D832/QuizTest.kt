/*
 * Tests QuizPurpleActivity, the screen a login leads to. The tests cover the 100-coin and 50-ingot
 * reward for a right answer, the prompts for a missing or wrong choice, the wait between two
 * rewards, progress that survives a new instance of the screen, and the result mark in the answer
 * list. Each test logs in with Robot.loginToQuiz, reads balances from the on-screen text and
 * follows the counter "n/200". Robot.tearDown after each test destroys the launched screens and
 * the saved user.
 */
package uni.UNIF42D832

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uni.UNIF42D832.ui.game.QuizPurpleActivity

@RunWith(RobolectricTestRunner::class)
class QuizTest {
    @After
    fun tearDown() = Robot.tearDown()

    @Test
    fun rightAnswerEarnsTheRewardAndShowsTheNextQuestion() {
        val quiz = Robot.loginToQuiz()
        Robot.idleFor(2)
        val before = Robot.coins(quiz)
        // Passing R.id.tv_yb to Robot.coins reads the ingot count instead of the coins.
        val ingots = Robot.coins(quiz, R.id.tv_yb)
        Robot.click(quiz.window.decorView, Robot.option(quiz, true))
        Robot.click(quiz.window.decorView, "下一题")
        Robot.waitFor("the next question") { "2/200" in Robot.screen(quiz) }
        Robot.idleFor(2)
        // One right answer adds 100 coins, 50 ingots and a "+100" label on screen.
        assertEquals(before + 100, Robot.coins(quiz))
        assertEquals(ingots + 50, Robot.coins(quiz, R.id.tv_yb))
        assertTrue("+100" in Robot.screen(quiz))
    }

    @Test
    fun nextWantsTheRightChoice() {
        val quiz = Robot.loginToQuiz()
        // Pressing next with nothing chosen shows "请选择答案"; a wrong choice then shows "请重新作答" and
        // the counter stays at 1/200.
        Robot.click(quiz.window.decorView, "下一题")
        assertTrue("请选择答案" in Robot.screen(quiz))
        Robot.click(quiz.window.decorView, Robot.option(quiz, false))
        Robot.click(quiz.window.decorView, "下一题")
        assertTrue("请重新作答" in Robot.screen(quiz))
        assertTrue("1/200" in Robot.screen(quiz))
    }

    @Test
    fun rewardsWaitBetweenEachOther() {
        val quiz = Robot.loginToQuiz()
        Robot.click(quiz.window.decorView, Robot.option(quiz, true))
        Robot.click(quiz.window.decorView, "继续答题")
        Robot.waitFor("the first reward") { "2/200" in Robot.screen(quiz) }
        Robot.idleFor(2)
        val coins = Robot.coins(quiz)
        // Right after the first reward, iv_reward_waiting is visible while the reward cooldown
        // runs.
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.iv_reward_waiting)!!.visibility)
        // while the reward waits, a right answer only moves on
        Robot.click(quiz.window.decorView, Robot.option(quiz, true))
        Robot.click(quiz.window.decorView, "继续答题")
        // During the cooldown a right answer moves the counter to 3/200 at once.
        assertTrue("3/200" in Robot.screen(quiz))
        // Idles for the server's rewardWaitTime in seconds. Coins are still unchanged after it,
        // and iv_show_reward is visible instead.
        Robot.idleFor(Robot.server.rewardWaitTime.toLong())
        assertEquals(coins, Robot.coins(quiz))
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.iv_show_reward)!!.visibility)
    }

    @Test
    fun progressSurvivesARestartOfTheScreen() {
        val quiz = Robot.loginToQuiz()
        Robot.click(quiz.window.decorView, Robot.option(quiz, true))
        Robot.click(quiz.window.decorView, "继续答题")
        Robot.waitFor("the next question") { "2/200" in Robot.screen(quiz) }
        val question = quiz.questions[1].text
        // A second QuizPurpleActivity launched with no intent opens at 2/200 with the same
        // question, so the progress is kept outside the first instance.
        val again = Robot.launch(QuizPurpleActivity::class.java)
        assertTrue(Robot.screen(again).containsAll(listOf("2/200", question)))
    }

    @Test
    fun onlyTheChosenOptionShowsAMark() {
        val quiz = Robot.loginToQuiz()
        Robot.click(quiz.window.decorView, Robot.option(quiz, false))
        Robot.click(quiz.window.decorView, Robot.option(quiz, true))
        Robot.idleFor(1)
        // Collects the answer rows currently attached to the RecyclerView.
        val rows = quiz.findViewById<RecyclerView>(R.id.rv_answer).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
        // Rows whose iv_result has an image. After a wrong choice and then the right one, only the
        // right option may keep a mark, so the earlier mark must have been cleared.
        val marked = rows.filter { it.findViewById<ImageView>(R.id.iv_result).drawable != null }
        assertEquals(listOf(Robot.option(quiz, true)), marked.map { it.findViewById<TextView>(R.id.tv_answer).text.toString() })
    }
}
