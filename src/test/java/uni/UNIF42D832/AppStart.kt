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
        for (text in System.getProperty("clicks", "").split(',').filter { it.isNotBlank() }) {
            val root = Robot.dialogs().lastOrNull()?.window?.decorView ?: activity.window.decorView
            Robot.click(root, text.trim())
            Thread.sleep(500)
            Robot.idle()
            shadowOf(activity).nextStartedActivity?.let { next: Intent ->
                activity = Robolectric.buildActivity(
                    Class.forName(next.component!!.className).asSubclass(Activity::class.java), next
                ).setup().get()
                Thread.sleep(500)
                Robot.idle()
            }
            show(activity)
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        println("screen: ${Robot.screen(activity)}")
        Robot.dialogs().forEach { println("dialog: ${Robot.texts(it.window!!.decorView)}") }
    }
}
