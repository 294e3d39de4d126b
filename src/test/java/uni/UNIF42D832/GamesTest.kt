/*
 * Checks that each game screen built on GameCommonActivity turns down a wrong option, pays for a
 * right one and moves to the next question, and checks the extra controls of the quiz and idiom
 * screens. GamesTest runs once for each of the twelve classes that screens() lists. QuizIdiomTest
 * covers QuizActivity's countdown and back/next buttons and IdiomGameActivity's letter tiles.
 * Every test logs in through Robot, launches the screen directly by class and waits for
 * accountInfo before touching it. Coins are read from the text on screen, so the assertions
 * compare what the user sees.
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
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uni.UNIF42D832.ui.game.*

/** Launches [type] (started by intent only) for a logged-in user and waits for the account. */
private fun <T : GameCommonActivity<*, *>> openGame(type: Class<T>): T {
    // Logs in first so the shared user model holds a session before the game screen asks the
    // server for anything.
    Robot.loginToQuiz()
    // accountInfo arrives from the server off the main thread, so Robot.waitFor runs the looper
    // for up to ten seconds until it is set; coin reads are only valid after this.
    return Robot.launch(type).also { g -> Robot.waitFor("the account") { g.accountInfo != null } }
}

/**
 * Gives the resource id Robolectric recorded when the drawable was created: by default an
 * ImageView's image, and with drawable = false the view's background. With the default, a view
 * that is not an ImageView fails the cast.
 */
private fun resId(v: View, drawable: Boolean = true) = shadowOf(if (drawable) (v as ImageView).drawable else v.background).createdFromResId

/** The screens on the proverb bank (a tall phone shows all four options). */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(qualifiers = "h780dp")
class GamesTest(private val type: Class<out GameCommonActivity<*, *>>) {
    /**
     * The map wraps each class in its own Array<Any>, because the runner takes one argument array
     * per run; "{0}" names each run after its class.
     */
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun screens() = listOf(
            OneGameActivity::class.java, TwoGameActivity::class.java, ThreeGameActivity::class.java,
            FourGameActivity::class.java, FiveGameActivity::class.java, SixGameActivity::class.java,
            SevenGameActivity::class.java, EightGameActivity::class.java, NineGameActivity::class.java,
            TenGameActivity::class.java, ProverbGameActivity::class.java, WordsGameActivity::class.java
        ).map { arrayOf<Any>(it) }
    }

    @After
    fun tearDown() = Robot.tearDown()

    @Test
    fun rightAnswerEarnsTheRewardAndShowsTheNextQuestion() {
        val game = openGame(type)
        // Two seconds of looper time let the screen's delayed work settle before the starting coin
        // count is read.
        Robot.idleFor(2)
        val before = Robot.coins(game)
        val root = game.window.decorView
        // A wrong option must show the retry prompt and leave index at 0, so only the right option
        // that follows can earn the reward.
        Robot.click(root, Robot.option(game, false))
        assertTrue("请重新作答" in Robot.screen(game))
        Robot.click(root, Robot.option(game, true))
        Robot.click(root, "继续答题")
        // An index of 1 proves that "继续答题" advanced the question, not just that the dialog closed.
        Robot.waitFor("the next question") { game.index == 1 }
        Robot.idleFor(2)
        assertTrue(Robot.screen(game).containsAll(listOf("2", game.questions[1].text)))
        // Exactly 100 coins for the question, even though it had a wrong try first.
        assertEquals(before + 100, Robot.coins(game))
        // After two questions the answer list still has a single decoration, so reloading it for
        // the next question does not add another one.
        assertEquals(1, game.findViewById<RecyclerView>(R.id.rv_answer)!!.itemDecorationCount)
    }
}

/**
 * Uses the same tall screen as GamesTest so every option stays clickable.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h780dp")
class QuizIdiomTest {
    @After
    fun tearDown() = Robot.tearDown()

    /**
     * Clicks by id and then runs the main looper, so whatever the click posted has finished before
     * the next assertion; a missing id fails on !!.
     */
    private fun QuizActivity.tap(id: Int) = findViewById<View>(id)!!.performClick().also { Robot.idle() }

    @Test
    fun quizNextWaitsForTheTimerAndEarnsTheReward() {
        val quiz = openGame(QuizActivity::class.java)
        Robot.idleFor(2)
        val before = Robot.coins(quiz)
        // Pressing next before choosing shows "请选择答案" and stays on the question.
        quiz.tap(R.id.img_next)
        assertTrue("请选择答案" in Robot.screen(quiz))
        Robot.click(quiz.window.decorView, Robot.option(quiz, true))
        quiz.tap(R.id.img_next)
        // After a right choice, next does not move on at once; it shows a five-second countdown
        // instead.
        assertTrue("请稍后(5s)" in Robot.screen(quiz))
        Robot.waitFor("the next question") { "2/100" in Robot.screen(quiz) }
        Robot.idleFor(2)
        assertEquals(before + 100, Robot.coins(quiz))
        // Together with the two seconds before it, this adds up to five seconds on question 2,
        // after which the timer label reads "下一题" again.
        Robot.idleFor(3)
        assertEquals("下一题", quiz.findViewById<TextView>(R.id.txt_timer)!!.text.toString())
    }

    @Test
    fun quizBackShowsTheAnsweredQuestionAndNextPassesItWithoutAReward() {
        val quiz = openGame(QuizActivity::class.java)
        // On the first question the back button shows the grey image, and tapping it leaves the
        // counter at 1/100.
        assertEquals(R.mipmap.back_gray, resId(quiz.findViewById(R.id.img_back)!!))
        quiz.tap(R.id.img_back)
        assertTrue("1/100" in Robot.screen(quiz))
        // The answer key is kept so that, after coming back, it can be compared with the restored
        // selectedItem.
        val answer = quiz.questions[0].answer
        Robot.click(quiz.window.decorView, Robot.option(quiz, true))
        Robot.click(quiz.window.decorView, "继续答题")
        Robot.waitFor("the next question") { "2/100" in Robot.screen(quiz) }
        Robot.idleFor(2)
        val coins = Robot.coins(quiz)
        // Once an earlier question exists, the back button switches to the normal image.
        assertEquals(R.mipmap.back, resId(quiz.findViewById(R.id.img_back)!!))
        quiz.tap(R.id.img_back)
        assertTrue("1/100" in Robot.screen(quiz))
        // Going back restores the choice that was made on question 1.
        assertEquals(answer, quiz.selectedItem)
        // Next on a question that is already answered moves to 2/100 at once, with no countdown,
        // and the coins below stay unchanged, so the reward is not paid twice.
        quiz.tap(R.id.img_next)
        assertTrue("2/100" in Robot.screen(quiz))
        Robot.idleFor(2)
        assertEquals(coins, Robot.coins(quiz))
    }

    @Test
    fun idiomLeavesTheBlankSlotAndPlaysAQuestion() {
        val game = openGame(IdiomGameActivity::class.java)
        val tiles = listOf(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4).map { game.findViewById<TextView>(it)!! }
        // Two questions in a row, to check that the tiles are rebuilt for the second one.
        for (n in 0..1) {
            val q = game.questions[n]
            // Expected tile texts: each character of q.text, with an empty string inserted at
            // inputIndex. For example, text "ABC" with inputIndex 1 gives ["A", "", "B", "C"],
            // matched against the four tiles.
            val shown = q.text.map { "$it" }.toMutableList().apply { add(q.inputIndex, "") }
            // Only the blank slot at inputIndex has the selected background; the other three have
            // the normal one.
            assertEquals(shown, tiles.map { it.text.toString() })
            tiles.forEachIndexed { i, t ->
                assertEquals(if (i == q.inputIndex) R.mipmap.bg_idiom_item_selected else R.mipmap.bg_idiom_item_normal, resId(t, false))
            }
            Robot.click(game.window.decorView, Robot.option(game, true))
            Robot.click(game.window.decorView, "继续答题")
            Robot.waitFor("the next question") { game.index == n + 1 }
        }
    }
}
