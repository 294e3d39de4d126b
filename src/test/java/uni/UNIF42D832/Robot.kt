package uni.UNIF42D832

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenlenix.base.BaseLibApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import standin.GameServer

/** Drives the app under Robolectric against the stand-in game server. */
object Robot {
    val server: GameServer by lazy { GameServer.start() }

    /** Points the app at the stand-in server and makes Robolectric's device a phone with a SIM. */
    fun phone() {
        BaseLibApp.setAppApiUrl(server.url())
        ShadowBuild.setFingerprint("HUAWEI/ELS-AN00/HWELS:12/HUAWEIELS-AN00/102.0.0.1:user/release-keys")
        ShadowBuild.setModel("ELS-AN00")
        ShadowBuild.setManufacturer("HUAWEI")
        ShadowBuild.setBrand("HUAWEI")
        ShadowBuild.setDevice("HWELS")
        ShadowBuild.setProduct("ELS-AN00")
        ShadowBuild.setHardware("kirin990")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .setSimState(TelephonyManager.SIM_STATE_READY)
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (server answers arrive on other threads). */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** Launches the activity the [from] activity started last. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Texts of the visible views under [root], in layout order. */
    fun texts(root: View): List<String> {
        if (!root.isShown) return emptyList()
        val own = (root as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }

    fun screen(activity: Activity) = texts(activity.window.decorView)

    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** Clicks the visible view showing [text] (its text or content description). */
    fun click(root: View, text: String) {
        find(root, text)?.performClick() ?: error("no \"$text\" in ${texts(root)}")
        idle()
    }

    private fun find(v: View, text: String): View? {
        if (!v.isShown) return null
        if ((v as? TextView)?.text?.toString() == text || v.contentDescription?.toString() == text) return v
        return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
    }
}
