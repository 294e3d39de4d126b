/*
 * Checks the debug host picker. The login screen starts it through DebugHostHelper with two URLs,
 * and a choice finishes the picker activity. answer() then hands the picker's result back, so the
 * listener records the URL in chosen.
 */
package uni.UNIF42D832

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import com.zenlenix.debughoshselect.DebugHostHelper
import com.zenlenix.debughoshselect.DebugHostSelectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uni.UNIF42D832.ui.SplashActivity

@RunWith(RobolectricTestRunner::class)
class DebugHostTest {
    @After
    fun tearDown() = Robot.tearDown()

    private val urls = arrayOf("https://api.service.example/", "http://test.service.example/api/")
    private var chosen: String? = null
    private lateinit var splash: SplashActivity
    private lateinit var select: DebugHostSelectActivity

    /** Opens the host choice over the login screen, as a debug build would. */
    private fun open() {
        splash = Robot.loginScreen()
        DebugHostHelper(splash, urls, urls[0]).startHostActivity(object : DebugHostHelper.OnSelectedListener {
            override fun onSelected(url: String?) { chosen = url }
        })
        select = Robot.follow(splash, DebugHostSelectActivity::class.java)
    }

    /**
     * The host list and the edit box live in the last shown dialog, not in the activity's own
     * layout.
     */
    private fun <T : android.view.View> sheet(id: Int) = Robot.dialogs().last().findViewById<T>(id)!!

    /** Hands the finished choice back to the login screen that asked for it. */
    private fun answer() {
        assertTrue(select.isFinishing)
        // Robolectric does not return activity results by itself, so the picker's result code and
        // intent are passed to the login screen by hand.
        shadowOf(splash).receiveResult(select.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
    }

    @Test
    fun listedHostIsHandedToTheListener() {
        open()
        // The edit box starts with the current host, the third argument of DebugHostHelper.
        assertEquals(urls[0], sheet<EditText>(R.id.edit_host).text.toString())
        sheet<ListView>(R.id.list_view).performItemClick(null, 1, 1)
        answer()
        assertEquals(urls[1], chosen)
    }

    @Test
    fun typedHostMustBeAnHttpUrl() {
        open()
        val edit = sheet<EditText>(R.id.edit_host)
        edit.setText("dev service")
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("地址格式不正确", edit.error)
        // Text that is not an http URL gets an error, and the picker stays open.
        assertFalse(select.isFinishing)
        // a port and capitals are a valid address too
        edit.setText("HTTP://Dev.Service.Example:8080/")
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        answer()
        // The typed URL reaches the listener unchanged, capitals included.
        assertEquals("HTTP://Dev.Service.Example:8080/", chosen)
    }
}
