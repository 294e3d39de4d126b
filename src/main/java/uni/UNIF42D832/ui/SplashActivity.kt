/*
 * Runs the app's launch screen, which handles permissions, protocol agreement, login, device
 * checks and the splash ad before opening QuizPurpleActivity. Login goes through either a WeChat
 * code that arrives as a WechatMessageEvent or a stored device UUID, and both send JSON to
 * SplashViewModel. Its loginFlag LiveData then calls launchApp, which asks for the public IP; the
 * IP's arrival triggers a server check. launchApp closes the screen through a dialog on developer
 * mode, root, emulator or no ready SIM card, and otherwise loads the ad. The ad's failure or
 * close, together with the canJumpImmediately flag kept by onPause and onResume, decides when
 * navigation happens.
 */
package uni.UNIF42D832.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.zenlenix.base.BaseLibApp
import com.zenlenix.permission.PermissionPresenter
import com.zenlenix.permission.PermissionView
import com.zenlenix.utils.CheckUtil
import com.zenlenix.utils.LogUtil
import com.zenlenix.view.LoadingDialog
import com.blankj.utilcode.util.DeviceUtils
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.garvelix.utils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.splash.IWMSplashEyeAd
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdListener
import com.windmill.sdk.splash.WMSplashAdRequest
import com.zy.devicelibrary.utils.OtherUtils
import com.zy.devicelibrary.utils.PhoneUtils
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import uni.UNIF42D832.BuildConfig
import uni.UNIF42D832.MyApplication
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivitySplashBinding
import uni.UNIF42D832.dialog.CommonDlg
import uni.UNIF42D832.dialog.UserProtocolDialog
import uni.UNIF42D832.event.WechatMessageEvent
import uni.UNIF42D832.ui.game.QuizPurpleActivity
import uni.UNIF42D832.ui.splash.SplashEyeAdHolder
import uni.UNIF42D832.ui.splash.SplashZoomOutManager
import uni.UNIF42D832.ui.viewmodel.SplashViewModel
import uni.UNIF42D832.utils.ClipboardTool
import uni.UNIF42D832.utils.CommonUtil
import uni.UNIF42D832.utils.DateUtil
import uni.UNIF42D832.utils.ViewUtils
import uni.UNIF42D832.utils.XClickUtil
import uni.UNIF42D832.wxapi.WXEntryActivity

class SplashActivity : BaseVMActivity<ActivitySplashBinding, SplashViewModel>(), PermissionView {
    private var userProtocolDialog: UserProtocolDialog? = null
    /**
     * Set false in onPause; onResume and jumpWhenCanClick each set it true when they find it
     * false, so the jump happens on the second of those two events. An ad closed while this screen
     * is paused therefore navigates on the next onResume.
     */
    private var canJumpImmediately = false
    private var splashAd: WMSplashAd? = null
    private var adContainer: ViewGroup? = null
    private var placementId: String? = null
    private var hasPermission = true
    /**
     * refereeId taken from clipboard JSON; it stays empty until getClipboardContent finds one and
     * is sent in both login payloads.
     */
    private var content: String = ""
    private var mDialog: LoadingDialog? = null
    private lateinit var mmkv: MMKV

    override fun initParam() {
        // Must be registered before the WeChat login starts so onWechatMessageEvent can receive
        // the authorization code; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true, 0.5f)
            init()
        }

        //登录超时重新返回
        if (intent.getBooleanExtra("restart", false)) {
            snackBar("登录超时，请重新登录")
        }
        // The field starts null, so this assignment supplies the placement id that loadSplashAds
        // passes to WMSplashAdRequest.
        if (TextUtils.isEmpty(placementId)) {
            // 替换成自己要测试的广告位id
            placementId = "YOUR_PLACEMENT_ID"
        }
        // mmkv is lateinit, and initView, checkUUID and the login methods all read it, so they
        // rely on this assignment having run first; reading it earlier throws
        // UninitializedPropertyAccessException.
        mmkv = MMKV.defaultMMKV()
        // The request's outcome comes back through onAuthSuccess or onAuthFailure below.
        PermissionPresenter.getInstance().init(this)
            .addPermission(Manifest.permission.READ_PHONE_STATE)
            .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .requestPermissions(this)
    }

    /**
     * 判断APP用户是否已经同意隐私协议
     */
    private fun checkProtocolAgree() {
        // decodeBool gives false for a key that was never written, so a first launch shows the
        // dialog. With agreement stored, launchApp runs only for an already logged-in user;
        // otherwise the visible login panel waits for an imgLogin tap.
        if (mmkv.decodeBool("appUserProtocolAgree")) {
            if (BaseLibApp.getUserModel().isLoginStatus) {
                launchApp()
            }
        } else {
            // 没有同意过
            userProtocolDialog = UserProtocolDialog().apply {
                setOnDialogListener(object : UserProtocolDialog.OnDialogListener {
                    override fun onCancel() {
                        finish()
                    }

                    // checkUUID runs first and may show the daily-limit dialog, but the agreement
                    // is saved either way, so the protocol dialog is not shown again on the next
                    // start.
                    override fun onOk(isReadOnly: Boolean) {
                        val canAnswer = checkUUID()
                        mmkv.encode("appUserProtocolAgree", true)
                        if (canAnswer && BaseLibApp.getUserModel().isLoginStatus) {
                            launchApp()
                        }
                    }
                })
            }
            userProtocolDialog?.show(supportFragmentManager, "")
        }
    }

    /**
     * Takes the DeviceUtils id, falling back to the stored "UUID" and then to
     * CommonUtil.getUniquePsuedoID, and saves the result under "UUID". The daily block is tested
     * only when DeviceUtils returned an id. Example: an id exists and the key for today's date is
     * true, so the dialog shows and false is returned without saving; with no id and nothing
     * stored, a pseudo id is saved and true returned.
     */
    private fun checkUUID(): Boolean {
        //存储UUID登录；今日答题次数已用完时弹窗并返回 false
        var uuid = DeviceUtils.getUniqueDeviceId()
        if (TextUtils.isEmpty(uuid)) {
            uuid = mmkv.decodeString("UUID", "")
            if (TextUtils.isEmpty(uuid)) {
                uuid = CommonUtil.getUniquePsuedoID()
            }
        } else {
            // This class only reads the per-day key built from DateUtil.getDate(); whatever sets
            // it to true blocks this device for that day.
            if (mmkv.decodeBool(DateUtil.getDate().toString())) {
                showFinishDialog("今日的答题次数已用完，请明日再来！")
                return false
            }
        }
        mmkv.encode("UUID", uuid)
        return true
    }


    /**
     * A missing or empty "VERSION", or any value other than "2.0.1", clears the login status and
     * token and saves the user, forcing a new login. launchApp writes "2.0.1", so later starts
     * keep the session.
     */
    override fun initView() {

        //检查版本是否替换
        val version = mmkv.decodeString("VERSION", "")
        if (!CheckUtil.isEmpty(version)) {
            if (!version.equals("2.0.1")) {
                BaseLibApp.getUserModel().isLoginStatus = false
                BaseLibApp.getUserModel().token = ""
                BaseLibApp.saveUser()
            }
        } else {
            BaseLibApp.getUserModel().isLoginStatus = false
            BaseLibApp.getUserModel().token = ""
            BaseLibApp.saveUser()
        }


        bodyBinding {
            //更换不通启动页
            splashHolder.setImageResource(R.mipmap.splash_bg_purple)

            // Logged-in users skip the manual login panel because checkProtocolAgree launches the
            // app directly for them.
            if (BaseLibApp.getUserModel().isLoginStatus) {
                lnlLogin.visibility = View.GONE
            } else {
                lnlLogin.visibility = View.VISIBLE
            }

            txtXy.setOnClickListener {
                // Both agreement pages are the server-provided base URL from the user model with
                // the app name appended.
                val url =
                    BaseLibApp.getUserModel().serviceUrl + this@SplashActivity.resources.getString(
                        R.string.app_name
                    )
                WebViewActivity.starAction(this@SplashActivity, "", url)
            }
            txtZc.setOnClickListener {
                val url =
                    BaseLibApp.getUserModel().privacyUrl + this@SplashActivity.resources.getString(
                        R.string.app_name
                    )
                WebViewActivity.starAction(this@SplashActivity, "", url)
            }

            // The same BuildConfig flag also picks the login path in the click handler below, so
            // the button image always matches the flow.
            if (BuildConfig.PERMISSION_LOGIN) {
                imgLogin.setImageResource(R.mipmap.login_btn)
            } else {
                imgLogin.setImageResource(R.mipmap.btn_start)
            }

            // The clipboard is read first so content is set before either payload is built.
            // checkUUID runs before the checkbox test, so the daily-limit dialog and UUID storage
            // happen even when the box is unchecked.
            imgLogin.setOnClickListener {
                getClipboardContent()

                Log.e(TAG, "refereeId===：$content")
                if (!checkUUID()) return@setOnClickListener
                if (cbAgree.isChecked) {
                    // Taps within DEFAULT_INTERVAL_MILLIS of the last one are dropped, so only one
                    // login request and loading dialog start.
                    if (XClickUtil.isFastDoubleClick(it, XClickUtil.DEFAULT_INTERVAL_MILLIS)) return@setOnClickListener
                    showLoadingDialog()
                    if (BuildConfig.PERMISSION_LOGIN) {
                        WXEntryActivity.loginWeixin(this@SplashActivity, MyApplication.getInstance().api)
                    } else {
                        uuidLogin()
                    }
                } else {
                    snackBar("请先阅读并同意用户协议与隐私政策")
                }
            }
        }
        checkProtocolAgree()
        initObserver()
    }

    /**
     * 获取剪贴板文本
     */
    private fun getClipboardContent() {
        Log.e(TAG, "剪贴板内容为：" + ClipboardTool.getText(this@SplashActivity))
        // content changes only when the clipboard text passes CommonUtil.isJson and has a
        // "refereeId" key; otherwise the earlier value stays. Example: {"refereeId":123} sets
        // content to "123" through toString.
        if (ClipboardTool.getText(this@SplashActivity) != null) {
            val text: String = ClipboardTool.getText(this@SplashActivity).toString()
            if (!TextUtils.isEmpty(text)) {
                if (CommonUtil.isJson(text)) {
                    val jsonObject = JSONObject(text)
                    //获取内容
                    if (jsonObject.has("refereeId")) {
                        content = jsonObject.get("refereeId").toString()
                    }
                }
            }
        }
    }


    /**
     * Called on the main thread. Empty codes are ignored; the result of wechatLogin returns
     * through the loginFlag observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onWechatMessageEvent(event: WechatMessageEvent) {
        val code = event.message
        if (CheckUtil.isEmpty(code)) return

        val json = JSONObject()
        json.put("code", code)
        json.put("refereeId", content)
        json.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        viewModel.wechatLogin(this@SplashActivity, json.toString())
    }


    /**
     * Reads the UUID that checkUUID saved just before in the click handler, so the request carries
     * that freshly stored id.
     */
    private fun uuidLogin() {
        val uuid: String? = mmkv.decodeString("UUID", "")
        val json = JSONObject()
        json.put("uuid", uuid)
        json.put("refereeId", content)
        json.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        viewModel.uuidLogin(this@SplashActivity, json.toString())
    }

    /**
     * 初始化观察者
     */
    private fun initObserver() {
        // The IP is requested in launchApp, and a non-empty value starts the server check, which
        // reads the ip from the user model rather than from this value.
        viewModel.ip.observe(this) {
            if (CheckUtil.isNotEmpty(it)) {
                check()
            }
        }

        // A true value ends the session through the finish dialog.
        viewModel.exitApp.observe(this) {
            if (it) {
                showFinishDialog("数据异常")
            }
        }

        // The loading dialog is dismissed on both outcomes; only a true result continues into
        // launchApp.
        viewModel.loginFlag.observe(this) {
            dismissLoadingDialog()
            if (it) {
                launchApp()
            }
        }

        // Dismissing here too keeps a failed login from leaving the loading dialog up; blank
        // messages show nothing.
        viewModel.snackBarMessage.observe(this) { message ->
            dismissLoadingDialog()
            if (!message.isNullOrBlank()) {
                snackBar(message)
            }
        }
    }

    /**
     * Sends uuid, agent id, ip and a "wifi" field, which holds the BSSID only when isNetState()
     * returns 1 and an empty string otherwise.
     */
    private fun check() {
        val json = JSONObject()
        json.put("uuid", mmkv.decodeString("UUID", ""))
        json.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        json.put("agentId", BaseLibApp.getUserModel().agentId)
        json.put("ip", BaseLibApp.getUserModel().ip)
        // 检测到wifi时检测bssid
        if (OtherUtils.isNetState() == 1) {
            json.put("wifi", CommonUtil.getBSSID(this))
        } else {
            json.put("wifi", "")
        }
        viewModel.check(this@SplashActivity, json.toString())
    }

    /**
     * VERSION is written before any gate, so the initView reset won't fire next start even if a
     * later gate stops here. The IP request goes out before the device checks, so the server check
     * can still run while a finish dialog shows. Each gate that trips shows the dialog and returns
     * without loading the ad.
     */
    private fun launchApp() {
        mmkv.encode("VERSION", "2.0.1")
        if (!checkUUID()) return
        viewModel.getPublicIPAddress(this)
        bodyBinding.lnlLogin.visibility = View.GONE
        if (OtherUtils.isAppDebug() > 0) {
            showFinishDialog("您当前开启了开发者模式，请关闭开发者模式后重新打开")
            return
        }
        if (OtherUtils.isAppRoot() > 0) {
            showFinishDialog("您的设备已经被ROOT，请更换设备后重新打开")
            return
        }
        if (OtherUtils.isEmulator() > 0) {
            showFinishDialog("您当前使用的是模拟器，请更换设备后重新打开")
            return
        }
        if (!PhoneUtils.isSimCardReady()) {
            showFinishDialog("您的设备当前未插入SIM卡，请插入SIM卡后重新打开")
            return
        }
        loadSplashAds()
    }

    /**
     * The confirm button finishes the activity, so every call ends this screen once the user
     * confirms.
     */
    private fun showFinishDialog(msg: String) {
        CommonDlg.Builder()
            .setTitle("提示")
            .setContent(msg)
            .setMainBtn(getString(R.string.mos_main_vsa_confirm), { _, _ ->
                finish()
            }, true)
            .build()
            .show(supportFragmentManager, "")
    }

    /**
     * 加载开屏广告
     */
    private fun loadSplashAds() {
        // 用户信息 key-value
        val userInfo = HashMap<String, Any?>()
        // The user id goes both into this map and into the request itself.
        userInfo["user_id"] = BaseLibApp.getUserModel().userId

        // 广告宽高，单位像素
        userInfo["ad_key_width"] = getRealMetrics(this).widthPixels
        // Ad height is the real screen height minus 100dp in pixels. Example: 2400 px tall at
        // density 3.0 gives 2400 - 300 = 2100.
        userInfo["ad_key_height"] =
            getRealMetrics(this).heightPixels - dipsToIntPixels(100f, this)

        val request = WMSplashAdRequest(placementId, BaseLibApp.getUserModel().userId, userInfo)
        // 关闭广告自动隐藏
        request.disableAutoHideAd = true
        // 设置App的标题和描述
        request.appTitle = this@SplashActivity.resources.getString(R.string.app_name)
        request.appDesc = "让世界充满快乐"
        // 开屏显示传入容器adContainer，不需要则传入null
        splashAd = WMSplashAd(this@SplashActivity, request, object : WMSplashAdListener {
            override fun onSplashAdSuccessPresent(adInfo: AdInfo) {
                // 开屏显示成功
                LogUtils.instance.e(
                    TAG,
                    "------onSplashAdSuccessPresent------" + adInfo.placementId
                )
            }

            override fun onSplashAdSuccessLoad(placementId: String) {
                // 开屏请求加载成功
                LogUtils.instance.e(
                    TAG,
                    "------onSplashAdSuccessLoad------" + splashAd!!.isReady + ":" + placementId
                )
                LogUtil.e(TAG, "加载成功时间：" + DateUtil.getDateTime())
            }

            // Failure navigates at once through jumpToMain, bypassing the canJumpImmediately
            // handshake.
            override fun onSplashAdFailToLoad(windMillError: WindMillError, placementId: String) {
                // 开屏广告请求失败
                LogUtils.instance.e(
                    TAG,
                    "------onSplashAdFailToLoad------$windMillError:$placementId"
                )
                jumpToMain()
            }

            override fun onSplashAdClicked(adInfo: AdInfo) {
                // 开屏广告被点击
                LogUtils.instance.e(TAG, "------onSplashAdClicked------" + adInfo.placementId)
            }

            // The eye ad is stored before jumpWhenCanClick, because jumpToMain reads it to set up
            // the zoom-out view.
            override fun onSplashClosed(adInfo: AdInfo?, iwmSplashEyeAd: IWMSplashEyeAd?) {
                // 开屏广告被关闭
                LogUtils.instance.e(
                    TAG,
                    "------onSplashClosed------" + adInfo?.placementId
                )
                // 保存开屏眼睛广告
                SplashEyeAdHolder.splashEyeAd = iwmSplashEyeAd
                jumpWhenCanClick()
            }
        })
        // adContainer is never assigned in this class, so null is passed here.
        splashAd?.loadAdAndShow(adContainer)
        LogUtil.e(TAG, "开始时间：" + DateUtil.getDateTime())
    }


    override fun onPause() {
        super.onPause()
        canJumpImmediately = false
    }

    /**
     * Resumed with no pending close: set the flag and wait. If the ad closed while paused,
     * jumpWhenCanClick left the flag true, so this resume navigates.
     */
    override fun onResume() {
        super.onResume()
        // 判断是否该跳转到主页面
        if (canJumpImmediately) {
            jumpWhenCanClick()
        } else {
            canJumpImmediately = true
        }
    }

    /**
     * 一切已完成，现在跳转到主页面
     */
    private fun jumpWhenCanClick() {
        if (canJumpImmediately) {
            jumpToMain()
        } else {
            canJumpImmediately = true
        }
    }


    private fun jumpToMain() {
        // Errors while setting up the zoom-out are caught and printed, so the jump to
        // QuizPurpleActivity still happens.
        if (SplashEyeAdHolder.splashEyeAd != null) { // 设置了开屏眼睛广告
            try {
                val zoomOutManager = SplashZoomOutManager.getInstance(applicationContext)
                zoomOutManager.setSplashInfo(
                    SplashEyeAdHolder.splashEyeAd!!.splashView,
                    window.decorView
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        startActivity(Intent(this, QuizPurpleActivity::class.java))
        // Zero animations, then finish, so the transition has no system animation and Back does
        // not return to this screen.
        overridePendingTransition(0, 0)
        finish()
    }


    // 获取准确的屏幕大小密度
    private fun getRealMetrics(context: Context): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        // API 17 and above uses the platform call; older devices use reflection. If reflection
        // fails, the returned metrics keep their zero defaults, so the ad size becomes 0 wide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(displayMetrics)
        } else {
            try {
                val displayClass = Class.forName("android.view.Display")
                val getRealMetricsMethod =
                    displayClass.getMethod("getRealMetrics", DisplayMetrics::class.java)
                getRealMetricsMethod.invoke(display, displayMetrics)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return displayMetrics
    }


    private fun dipsToIntPixels(dips: Float, context: Context): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel: 100dp at density 2.625 gives
        // 262.5 + 0.5 = 263.
        return (dips * context.resources.displayMetrics.density + 0.5f).toInt()
    }



    /**
     * Removes the subscription made in initParam and drops the loading dialog along with the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        dismissLoadingDialog()
        mDialog = null
    }


    override fun initFlow() {

    }


    override fun onAuthSuccess() {
        Log.e(TAG, "授权成功")
        // Permission results only update hasPermission or show a settings prompt; the login and
        // launch flow does not wait on them.
        hasPermission = true
    }

    override fun onAuthFailure() {
        hasPermission = false
        // Offers the system settings page so the user can grant the denied permissions by hand.
        ViewUtils.showPermissionSettingIntentPopup(this)
    }


    private fun showLoadingDialog() {
        // One LoadingDialog with "登录中..." is created on the first call and reused for later
        // logins.
        if (mDialog != null) {
            mDialog?.show()
            return
        }
        if (mDialog == null) {
            mDialog = LoadingDialog(this, "登录中...")
        }
        mDialog!!.show()
    }


    private fun dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already hidden, so the observers
        // can call it on every result.
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }
    }

    companion object {
        private const val TAG = "SplashActivity"
    }
}
