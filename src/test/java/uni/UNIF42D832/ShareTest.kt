/*
 * Covers the invite feature: ShareActivity's invite code, QR code, poster and saved image, the
 * rules and agreement pages, a friend who logs in with the referrer taken from the clipboard, and
 * the referrer withdrawing their share. openShare opens ShareActivity from the quiz's share button
 * and waits for the referral account. backToLogin expires every session and follows the quiz back
 * to SplashActivity, which lets one test switch between users. Because the user model, the
 * clipboard and Robot's shared server all keep their state across those switches, the steps in
 * friendsRewardsAreWithdrawnByTheReferrer must run in the order written.
 */
package uni.UNIF42D832

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.provider.MediaStore
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.DecodeHintType
import com.google.zxing.qrcode.QRCodeReader
import com.makeramen.roundedimageview.RoundedDrawable
import com.zenlenix.base.BaseLibApp
import java.net.URI
import java.net.URL
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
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
import standin.GameServer
import uni.UNIF42D832.event.RefreshAmountEvent
import uni.UNIF42D832.ui.SplashActivity
import uni.UNIF42D832.ui.WebViewActivity
import uni.UNIF42D832.ui.game.QuizPurpleActivity
import uni.UNIF42D832.ui.share.ShareActivity
import uni.UNIF42D832.ui.share.ShareWithdrawRecordActivity
import uni.UNIF42D832.utils.ClipboardTool

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * The Robolectric application, whose shadows record installed packages, content-resolver
     * inserts and started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Robot.tearDown()

    @Test
    fun shareScreenShowsTheInviteCodeAndSharesIt() {
        val quiz = Robot.loginToQuiz()
        val id = BaseLibApp.getUserModel().userId
        val share = openShare(quiz)
        assertTrue(Robot.screen(share).contains("我的邀请码:$id"))
        // The expected invite link is made of the server URL, the user id and GameServer.AGENT_ID;
        // qr decodes the link from the image on screen.
        val invite = Robot.server.url() + "h5/share.html?refereeId=$id&appUniqueId=YOUR_APP_UNIQUE_ID&agentId=" + GameServer.AGENT_ID
        assertEquals(invite, qr(share.bodyBinding.ivCode))

        // the poster goes to WeChat (an installed WeChat with its signature)
        val sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        // Installs a package named com.tencent.mm that carries the signature read from the WeChat
        // SDK, so the share path finds WeChat installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(sig)) })
        Robot.waitFor("the poster") { share.shareBitmap != null }
        // The poster is drawn from lnlShare, so its bitmap is exactly as tall as that layout.
        assertEquals(share.bodyBinding.lnlShare.height, share.shareBitmap!!.height)
        Robot.click(share.window.decorView, "生成邀请海报")
        assertTrue(Robot.screen(share).contains("扫码下载，一起答题赚钱"))
        // Sharing the poster starts an activity in the com.tencent.mm package.
        assertEquals("com.tencent.mm", shadowOf(app).nextStartedActivity.component!!.packageName)

        // the face-to-face code is saved to the gallery
        share.bodyBinding.lnlShareCode.performClick()
        // Saving the face-to-face code inserts exactly one row into external images and closes the
        // view that offered "保存图片".
        Robot.click(share.window.decorView, "保存图片")
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.contentResolver).insertStatements.single().uri)
        assertFalse(Robot.screen(share).contains("保存图片"))

        Robot.click(share.window.decorView, "活动规则")
        val web = Robot.follow(share, WebViewActivity::class.java)
        // The rules link opens WebViewActivity on the server's h5/strategy.html page.
        assertEquals(Robot.server.url() + "h5/strategy.html", shadowOf(web.bodyBinding.mWebView).lastLoadedUrl)
    }

    @Test
    fun friendsRewardsAreWithdrawnByTheReferrer() {
        val first = Robot.loginScreen().also { Robot.tapLogin(it) }
        val quiz = Robot.quizAfterSplash(first)
        EventBus.getDefault().unregister(first) // finished: a phone destroys it, so it hears no WeChat answer
        val referrer = BaseLibApp.getUserModel().userId
        // a friend on this phone: the invite page put {"refereeId":...} on the clipboard, the login tap reads it, WeChat logs in
        ClipboardTool.copyText(app, JSONObject().put("refereeId", referrer).toString())
        // The referrer's sessions end here, so the next login, made with the clipboard text,
        // creates the friend.
        val splash = backToLogin(quiz)
        Robot.click(splash.window.decorView, "登录")
        // A code not used before, made unique with nanoTime; the wait that follows checks that the
        // logged-in user is no longer the referrer.
        Robot.wechatAnswers("friend-" + System.nanoTime())
        Robot.waitFor("the friend's login") { BaseLibApp.getUserModel().userId != referrer }
        val friend = Robot.quizAfterSplash(splash)
        val friendShare = openShare(friend)
        Robot.waitFor("the referrer") { friendShare.bodyBinding.rlReferences.isShown }
        // The friend's share screen lists the referrer by name and by id.
        assertTrue(Robot.screen(friendShare).containsAll(listOf("用户$referrer", "ID:$referrer")))
        // 100 rewards: the referrer gets 10% of each, 1000 in all
        repeat(100) { n ->
            friend.bodyBinding.bubble1.performClick()
            // Each bubble tap waits until newBalance reaches (n + 1) × REWARD_BALANCE, so the 100
            // rewards are counted one at a time and none overlap.
            Robot.waitFor("reward ${n + 1}") { friend.viewModel.rewardData.value?.newBalance == (n + 1) * GameServer.REWARD_BALANCE }
        }

        val again = backToLogin(friend)
        // The referrer logs back in by device id; the wait checks that the user model has switched
        // back.
        Robot.tapLogin(again)
        Robot.waitFor("the referrer's login") { BaseLibApp.getUserModel().userId == referrer }
        val share = openShare(Robot.quizAfterSplash(again))
        // The referral balance shows "1000" and the invite count shows "1 位".
        assertTrue(Robot.screen(share).containsAll(listOf("1000", "1 位")))
        // The balance button opens the withdrawal record screen, where "一键提现" withdraws it.
        Robot.click(share.window.decorView, "1000")
        val record = Robot.follow(share, ShareWithdrawRecordActivity::class.java)
        Robot.click(record.window.decorView, "一键提现")
        Robot.waitFor("the withdrawal") { Robot.screen(record).contains("提现成功") }
        assertTrue(Robot.screen(record).containsAll(listOf("0.1", "0.1元", "20%")))
        Robot.click(record.window.decorView, "继续邀请")
        assertTrue(record.isFinishing)
        // After the record screen closes, the share screen refreshes and its balance button reads
        // "0".
        Robot.waitFor("the referral balance") { share.bodyBinding.btnWithdraw.text == "0" }
        Robot.click(share.window.decorView, "0")
        val records = Robot.follow(share, ShareWithdrawRecordActivity::class.java)
        // A fresh record screen lists the withdrawal as "待审核" with "-1000".
        Robot.waitFor("the record") { Robot.screen(records).containsAll(listOf("待审核", "-1000")) }
    }

    @Test
    fun withdrawalNeedsAThousand() {
        val share = openShare(Robot.loginToQuiz())
        // No referral earnings come from this test, so withdrawing shows "余额不足，您当前无法提现".
        share.bodyBinding.btnWithdraw.performClick()
        val record = Robot.follow(share, ShareWithdrawRecordActivity::class.java)
        Robot.click(record.window.decorView, "一键提现")
        assertTrue(Robot.screen(record).contains("余额不足，您当前无法提现"))
    }

    @Test
    fun agreementLinkOpensTheServicePage() {
        val splash = Robot.loginScreen()
        Robot.click(splash.window.decorView, "《用户协议》")
        val web = Robot.follow(splash, WebViewActivity::class.java)
        val url = shadowOf(web.bodyBinding.mWebView).lastLoadedUrl
        // The page URL carries the app name as a query value.
        assertEquals(Robot.server.url() + "h5/service.html?appName=" + app.getString(R.string.app_name), url)
        // toASCIIString percent-encodes the non-ASCII app name, so URL can fetch the page from the
        // server; the page must contain "用户协议".
        assertTrue(URL(URI(url).toASCIIString()).readText().contains("用户协议"))
        Robot.click(web.window.decorView, "关闭")
        assertTrue(web.isFinishing)
    }

    private fun openShare(quiz: QuizPurpleActivity): ShareActivity {
        // The share button starts ShareActivity; follow checks that it was that class.
        quiz.bodyBinding.imgShare.performClick()
        return Robot.follow(quiz, ShareActivity::class.java).also { s ->
            Robot.waitFor("the referral account") { s.accountInfo != null && s.subList.isNotEmpty() }
        }
    }

    /** Ends the sessions: the quiz's next request leads back to the login screen (as in LoginTest). */
    private fun backToLogin(quiz: QuizPurpleActivity): SplashActivity {
        Robot.server.expireSessions()
        EventBus.getDefault().post(RefreshAmountEvent())
        // Waits for any activity to be started; follow then fails unless it is SplashActivity.
        Robot.waitFor("the login screen") { shadowOf(quiz).peekNextStartedActivity() != null }
        return Robot.follow(quiz, SplashActivity::class.java)
    }

    private fun qr(v: ImageView): String {
        // The ImageView holds a RoundedDrawable, so the QR code is read from its source bitmap.
        val b = (v.drawable as RoundedDrawable).sourceBitmap
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        // The pixels are copied into an ARGB array for zxing. PURE_BARCODE tells the reader the
        // image is only the code, and decode throws if no code is found.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun tapsBeforeTheAccountAndPosterArriveDoNothingAndTheClosedScreenLeavesTheEventBus() {
        val quiz = Robot.loginToQuiz()
        quiz.bodyBinding.imgShare.performClick()
        // the server is busy: nothing has come back yet
        val share = synchronized(Robot.server) {
            // Both buttons are tapped before accountInfo or the poster exists; afterwards nothing
            // has been started and no poster text is shown.
            Robot.follow(quiz, ShareActivity::class.java).also {
                it.bodyBinding.btnWithdraw.performClick()
                it.bodyBinding.btnInvite.performClick()
            }
        }
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(Robot.screen(share).contains("扫码下载，一起答题赚钱"))
        Robot.waitFor("the referral account") { share.accountInfo != null }
        Robot.tearDown() // the screens are closed
        // Destroying the share screen must also remove it from EventBus, which otherwise keeps it
        // past the test.
        assertFalse(EventBus.getDefault().isRegistered(share))
    }

    @Test
    fun referralRecordsShowTheAmountUnderACommaLocale() {
        val share = openShare(Robot.loginToQuiz())
        Robot.commaDecimals {
            share.bodyBinding.btnWithdraw.performClick()
            val record = Robot.follow(share, ShareWithdrawRecordActivity::class.java)
            // Even with a comma-decimal default locale, the amount is shown as "0.0" with a point.
            assertEquals("0.0", record.bodyBinding.tvAmount2.text.toString())
        }
    }
}
