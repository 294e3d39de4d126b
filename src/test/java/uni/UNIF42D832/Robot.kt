package uni.UNIF42D832

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.DeviceUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zenlenix.base.BaseLibApp
import io.paperdb.Paper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.junit.Assert.assertTrue
import java.time.Duration
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit.MILLISECONDS
import standin.GameServer
import uni.UNIF42D832.ui.SplashActivity
import uni.UNIF42D832.ui.game.GameCommonActivity
import uni.UNIF42D832.ui.game.QuizPurpleActivity
import uni.UNIF42D832.wxapi.WXEntryActivity

/** Drives the app under Robolectric against the stand-in game server. */
object Robot {
    val server: GameServer by lazy { GameServer.start() }
    private val launched = mutableListOf<ActivityController<*>>()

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

    fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** First start: agrees to the privacy dialog and shows the login screen. */
    fun loginScreen(): SplashActivity {
        phone()
        val splash = launch(SplashActivity::class.java)
        click(dialogs().single().window!!.decorView, "同意")
        return splash
    }

    /** Ticks the agreement and taps the login button. */
    fun tapLogin(splash: SplashActivity) {
        splash.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        splash.findViewById<View>(R.id.img_login).performClick()
    }

    /** After a login: waits for the device check, lets the splash ad close and opens the quiz it starts. */
    fun quizAfterSplash(splash: SplashActivity): QuizPurpleActivity {
        waitFor("the device check") { BaseLibApp.getUserModel().isContinue }
        idleFor(5)
        val quiz = follow(splash, QuizPurpleActivity::class.java)
        waitFor("the account") { quiz.accountInfo != null }
        return quiz
    }

    fun loginToQuiz(): QuizPurpleActivity = loginScreen().let { tapLogin(it); quizAfterSplash(it) }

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

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { launched += it }.setup().get()

    /** Launches the activity the [from] activity started last. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return launch(type, intent)
    }

    /** Destroys what the test launched and the saved user (EventBus and Paper outlive a test otherwise). */
    fun tearDown() {
        launched.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
        Paper.book().destroy()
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

    /** A new device id, so a new server user with nothing earned (blankj caches the id across tests). */
    fun newDevice() = ReflectionHelpers.setStaticField(DeviceUtils::class.java, "udid", UUID.randomUUID().toString())

    /** Taps a bubble on the quiz: the rewarded video pays 100 coins and 50 ingots. */
    fun earn(quiz: QuizPurpleActivity) = quiz.also {
        it.bodyBinding.bubble1.performClick()
        waitFor("the reward") { it.viewModel.rewardData.value != null }
    }

    /** The text of the current question's right (or a wrong) option on a game screen. */
    fun option(game: GameCommonActivity<*, *>, right: Boolean) =
        game.questions[game.index].options.first { (it.key == game.questions[game.index].answer) == right }.value

    /** The coins (or, with R.id.tv_yb, the ingots) a game screen shows. */
    fun coins(game: GameCommonActivity<*, *>, id: Int = R.id.tv_coin) = game.findViewById<TextView>(id)!!.text.toString().toInt()

    /** Asserts [a] shows [texts], after a few frames have laid out its lists. */
    fun shows(a: Activity, vararg texts: String) {
        ShadowLooper.idleMainLooper(100, MILLISECONDS)
        screen(a).let { assertTrue("$it", it.containsAll(texts.toList())) }
    }

    /** Runs [steps] with a default locale that writes decimals with a comma (Germany's). */
    fun commaDecimals(steps: () -> Unit) {
        val old = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            steps()
        } finally {
            Locale.setDefault(old)
        }
    }

    /** Clicks [v] on [from] and opens the [type] screen it starts, once [ready]. */
    fun <T : Activity> open(from: Activity, v: View, type: Class<T>, ready: (T) -> Boolean): T {
        v.performClick()
        idle()
        return follow(from, type).also { a -> waitFor(type.simpleName) { ready(a) } }
    }

    /** WeChat answers the login with auth [code] by starting the app's WXEntryActivity with the SendAuth response. */
    fun wechatAnswers(code: String): WXEntryActivity {
        val content = "weixin://sendresp?appid=" + MyApplication.WX_APP_ID
        val resp = SendAuth.Resp().apply { this.code = code; errCode = 0 }
        return launch(WXEntryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 1)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH))
    }

    /** Clicks the visible view showing [text] (its text or content description), or its clickable parent. */
    fun click(root: View, text: String) {
        var v = find(root, text) ?: error("no \"$text\" in ${texts(root)}")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        idle()
    }

    private fun find(v: View, text: String): View? {
        if (!v.isShown) return null
        if ((v as? TextView)?.text?.toString() == text || v.contentDescription?.toString() == text) return v
        return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
    }
}
