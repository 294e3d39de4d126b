/*
 * Launches the app's launcher activity. For each comma-separated text in the clicks system
 * property, it taps that text on the topmost dialog, or on the activity when no dialog is open,
 * and follows any activity the tap started. It prints every screen and dialog along the way.
 */
package uni.UNIF42D832

import android.app.Activity
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start command (see README): launches the launcher activity and prints what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        Robot.phone()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch
        ).setup().get()
        show(activity)
        // Blank entries are skipped, so an unset property means no taps.
        for (text in System.getProperty("clicks", "").split(',').filter { it.isNotBlank() }) {
            val root = Robot.dialogs().lastOrNull()?.window?.decorView ?: activity.window.decorView
            Robot.click(root, text.trim())
            settle()
            // Only one started activity is followed per tap; nextStartedActivity also removes it
            // from the queue.
            shadowOf(activity).nextStartedActivity?.let { next: Intent ->
                activity = Robolectric.buildActivity(
                    Class.forName(next.component!!.className).asSubclass(Activity::class.java), next
                ).setup().get()
                settle()
            }
            show(activity)
        }
    }

    /** Lets server answers arrive, then five seconds of the app's clock pass (a splash ad closes). */
    private fun settle() {
        // The real sleeps, twenty times 50 ms, give background threads time to deliver responses
        // between idles.
        repeat(20) { Robot.idle(); Thread.sleep(50) }
        Robot.idleFor(5)
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        println("screen: ${Robot.screen(activity)}")
        Robot.dialogs().forEach { println("dialog: ${Robot.texts(it.window!!.decorView)}") }
    }
}
