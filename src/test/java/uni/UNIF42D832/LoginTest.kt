package uni.UNIF42D832

import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNIF42D832.event.RefreshAmountEvent
import uni.UNIF42D832.ui.SplashActivity
import uni.UNIF42D832.wxapi.WXEntryActivity

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @After
    fun tearDown() {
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
        assertEquals(16, user.loginName.length)
        assertTrue(splash.isFinishing)
        assertTrue(Robot.screen(quiz).contains("1/200"))
    }

    @Test
    fun wechatAuthCodeLogsInThroughOpenid() {
        val splash = Robot.loginScreen()
        // WeChat answers the SendAuth request by starting the app's WXEntryActivity with the response
        val content = "weixin://sendresp?appid=" + MyApplication.WX_APP_ID
        val resp = SendAuth.Resp().apply { code = "wx-code-1"; errCode = 0 }
        val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 1)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
        assertTrue(Robot.launch(WXEntryActivity::class.java, intent).isFinishing)

        val quiz = Robot.quizAfterSplash(splash)
        assertTrue(BaseLibApp.getUserModel().isLoginStatus)
        assertTrue(Robot.screen(quiz).contains("1/200"))
    }

    @Test
    fun loginNeedsTheAgreementTicked() {
        val splash = Robot.loginScreen()
        Robot.click(splash.window.decorView, "登录")
        assertTrue(Robot.screen(splash).contains("请先阅读并同意用户协议与隐私政策"))
        assertFalse(BaseLibApp.getUserModel().isLoginStatus)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun blacklistedUserIsStopped() {
        Robot.server.checkAnswer = "BLACKLIST"
        val splash = Robot.loginScreen()
        Robot.tapLogin(splash)
        Robot.waitFor("the blacklist dialog") { Robot.dialogs().any { "数据异常" in Robot.texts(it.window!!.decorView) } }
        Robot.click(Robot.dialogs().last().window!!.decorView, "确定")
        assertTrue(splash.isFinishing)
        assertFalse(BaseLibApp.getUserModel().isContinue)
    }

    @Test
    fun expiredSessionGoesBackToLogin() {
        val quiz = Robot.loginToQuiz()
        Robot.server.expireSessions()
        EventBus.getDefault().post(RefreshAmountEvent())
        Robot.waitFor("the way back to login") {
            shadowOf(quiz).peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name
        }
        assertFalse(BaseLibApp.getUserModel().isLoginStatus)
    }
}
