/*
 * Tests the game download screen against Robot.server. The screen lists other games, downloads the
 * tapped one into the cache and asks the installer to open it through a FileProvider URI. open()
 * logs in, points the download base URL at the server and waits until the list is shown.
 */
package uni.UNIF42D832

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.base.BaseLibApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNIF42D832.ui.DownloadGameActivity
import java.io.File
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class DownloadGameTest {
    @After
    fun tearDown() {
        Robot.tearDown()
        // FileProvider keeps each authority's roots statically, and every test has its own data directory
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Logs in, points downloads at the stand-in server and opens the screen with its games listed. */
    private fun open(): DownloadGameActivity {
        Robot.loginToQuiz()
        BaseLibApp.setDownloadUrl(Robot.server.url())
        // The msg extra becomes the heading text that the first test checks.
        val intent = Intent(RuntimeEnvironment.getApplication(), DownloadGameActivity::class.java).putExtra("msg", "再玩一款")
        val screen = Robot.launch(DownloadGameActivity::class.java, intent)
        Robot.waitFor("the games") { "数独达人" in Robot.screen(screen) }
        return screen
    }

    @Test
    fun tappedGameIsDownloadedAndHandedToTheInstaller() {
        val screen = open()
        val texts = Robot.screen(screen)
        assertTrue("再玩一款" in texts && "答题赢红包" in texts)
        assertFalse("成语大闯关" in texts) // the app's own entry is left out
        Robot.click(screen.window.decorView, "答题赢红包")
        Robot.waitFor("the installer") { shadowOf(screen).peekNextStartedActivity() != null }
        val install = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The content URI names the same file, download/2.apk, that is read from the cache
        // directory below.
        assertEquals("content://uni.UNIF42D832.fileprovider/download/2.apk", install.data.toString())
        // Reading the first zip entry shows that the downloaded bytes are an APK archive and not
        // an error page.
        val apk = ZipInputStream(File(screen.cacheDir, "download/2.apk").inputStream()).use { it.nextEntry!!.name }
        assertEquals("AndroidManifest.xml", apk)
    }

    @Test
    fun secondTapWaitsForTheRunningDownload() {
        val screen = open()
        val items = screen.findViewById<RecyclerView>(R.id.rv_game)
        // Both taps come before any idling, so the second one lands while the first download is
        // still running.
        items.getChildAt(0).performClick()
        items.getChildAt(1).performClick()
        Robot.idle()
        assertTrue("正在下载中，请稍等" in Robot.screen(screen))
        Robot.waitFor("the installer") { shadowOf(screen).peekNextStartedActivity() != null }
        assertTrue(shadowOf(screen).nextStartedActivity.data.toString().endsWith("/2.apk"))
        // After another second no second installer has started, so the refused tap was not queued.
        Robot.idleFor(1)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun failedDownloadCanBeTriedAgain() {
        val screen = open()
        // A path that the server does not serve makes this download fail.
        BaseLibApp.setDownloadUrl(Robot.server.url() + "missing/")
        Robot.click(screen.window.decorView, "答题赢红包")
        Robot.waitFor("the failure") { screen.viewModel.snackBarMessage.value!!.isNotEmpty() }
        BaseLibApp.setDownloadUrl(Robot.server.url())
        Robot.click(screen.window.decorView, "答题赢红包")
        // Succeeding after the failure shows that a failed download does not leave the screen
        // stuck as busy.
        Robot.waitFor("the installer") { shadowOf(screen).peekNextStartedActivity() != null }
    }
}
