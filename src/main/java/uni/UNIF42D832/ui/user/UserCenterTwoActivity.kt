/*
 * Shows the signed-in user's profile center: avatar, name, a combined agent and user ID, two
 * account amounts, and switches for three sound and vibration preferences. initView sends the
 * account request, fills the header from the user model held by BaseLibApp, wires every click
 * handler, and only then registers the LiveData observers. The observed account bean is cached in
 * accountInfo so that the balance and ingot rows can pass amounts on to WalletTwoActivity. Each
 * switch flips a flag on the shared user model, persists it with saveUser and redraws its icon.
 * Confirming logout sends a logout request through the view model, clears the locally stored user,
 * removes the app's tasks and ends the process.
 */
package uni.UNIF42D832.ui.user

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.zenlenix.base.BaseLibApp
import com.bumptech.glide.Glide
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import kotlin.system.exitProcess
import com.zenlenix.utils.ToastUtil
import online.guanghongkj.guangguangdm.R.mipmap
import org.json.JSONObject
import uni.UNIF42D832.databinding.ActivityUserCenterTwoBinding
import uni.UNIF42D832.ui.WebViewActivity
import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.viewmodel.UserCenterViewModel
import uni.UNIF42D832.ui.wallet.WalletTwoActivity
import uni.UNIF42D832.ui.withdraw.WithdrawDepositTwoActivity
import uni.UNIF42D832.utils.ClipboardTool

class UserCenterTwoActivity : BaseVMActivity<ActivityUserCenterTwoBinding, UserCenterViewModel>() {

    /**
     * Latest account data from the view model; it stays null until the first non-null result
     * arrives, so the wallet rows ignore taps until then.
     */
    private var accountInfo: AccountBean? = null


    private fun initObserver() {
        // Shows view-model messages as toasts, skipping null and blank ones.
        viewModel.snackBarMessage.observe(this, { message: String? ->
            if (message != null && !message.isNullOrBlank()) {
                ToastUtil.showToast(this, message)
            }
        })

        viewModel.logoutSuc.observe(this, { t ->
        })

        //查询余额返回结果
        viewModel.accountInfo.observe(this, { bean: AccountBean? ->
            if (bean != null) {
                // Kept so the wallet click handlers can read balance and ingot later, long after
                // this callback ran.
                accountInfo = bean
                bodyBinding {
                    tvCoin.text = bean.balance.toString()
                    tvYb.text = bean.ingot.toString()
                }
            }
        })
    }

    /**
     * Resets the stored user to a signed-out state and persists it, then closes the app's tasks
     * and terminates the process.
     */
    private fun logout() {
        with(BaseLibApp.getUserModel()) {
            setLoginStatus(false)
            // IDs are reset to "0" and the text fields to empty strings.
            setUserId("0")
            setAgentId("0")
            setUserName("")
            setAvatar("")
            setSex("")
            setToken("")
        }
        // The save has to come before exitProcess, because the process ends there and unsaved
        // changes to the user model would be lost.
        BaseLibApp.saveUser()
        // appTasks lists only this app's tasks, and finishAndRemoveTask also drops each one from
        // the recents list.
        val am = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val tasks = am.appTasks
        for (task in tasks) {
            task.finishAndRemoveTask()
        }
        exitProcess(0)
        finish()
        super.onBackPressed()
    }

    override fun initParam() {
        ImmersionBar.with(this, false).statusBarDarkFont(true, 0.5f).init()
    }

    override fun initView() {
        // The request body is a JSON object with a single appUniqueId key, serialized to a string.
        val paramObject = JSONObject().apply {
            put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        }.toString()

        viewModel.findAccountInfo(this, paramObject)

        bodyBinding {
            // If the avatar fails to load, the default head portrait is shown instead.
            Glide.with(this@UserCenterTwoActivity).load(BaseLibApp.getUserModel().getAvatar())
                .error(mipmap.default_head_portrait).into(imgUserHead)
            tvNickname.text = BaseLibApp.getUserModel().getUserName()
            val userId = BaseLibApp.getUserModel().getUserId()
            val agentId = BaseLibApp.getUserModel().getAgentId()
            // Displayed as "ID: agent _ user", while the copy handler joins the same IDs with a
            // bare underscore, so agent 12 and user 345 are copied as "12_345".
            tvUuid.text = "ID: $agentId _ $userId"
            btnBack.setOnClickListener {
                finish()
            }
            tvCopy.setOnClickListener {
                ClipboardTool.copyText(this@UserCenterTwoActivity, "${agentId}_${userId}")
                ToastUtil.showToast(this@UserCenterTwoActivity, "已复制")
            }
            lnlBalance.setOnClickListener {
                // Opens the wallet screen with type 1 and the balance amount, but only once
                // account data has arrived.
                if (accountInfo != null) {
                    startActivity(
                        Intent(
                            this@UserCenterTwoActivity,
                            WalletTwoActivity::class.java
                        ).putExtra("type", 1).putExtra("balance", accountInfo?.balance)
                    )
                }
            }
            lnlIngot.setOnClickListener {
                // Opens the same wallet screen with type 2, carrying the ingot amount instead.
                if (accountInfo != null) {
                    startActivity(
                        Intent(
                            this@UserCenterTwoActivity, WalletTwoActivity::class.java
                        ).putExtra("type", 2).putExtra("balance", accountInfo?.ingot)
                    )
                }
            }
            lnlWithdraw.setOnClickListener {
                startActivity(Intent(this@UserCenterTwoActivity, WithdrawDepositTwoActivity::class.java))
            }

            lnlPrivacySummary.setOnClickListener {
                // The page URL is the stored privacy URL with the app name string appended
                // directly, and the title is empty.
                WebViewActivity.starAction(
                    this@UserCenterTwoActivity, "", BaseLibApp.getUserModel().getPrivacyUrl()+
                        resources.getString(uni.UNIF42D832.R.string.app_name)
                )
            }
            lnlLogout.setOnClickListener {
                // The confirm action runs the logout, and the cancel action does nothing.
                XPopup.Builder(this@UserCenterTwoActivity).autoDismiss(true).asConfirm(
                    "",
                    "确定退出登录吗？",
                    "取消",
                    "确定",
                    {
                        // The remote logout request carries an empty JSON object, and the local
                        // logout runs straight after it without waiting for a response.
                        viewModel.logout(this@UserCenterTwoActivity, JSONObject().toString())
                        logout()
                    },
                    { },
                    false
                ).show()
            }
            // Sets the initial icon from the stored flag; the two switches below follow the same
            // pattern.
            if (BaseLibApp.getUserModel().isBgMusic()){
                btnBgMusic.setImageResource(mipmap.icon_on2)
            }else{
                btnBgMusic.setImageResource(mipmap.icon_off2)
            }
            btnBgMusic.setOnClickListener {
                // Stores the negated flag and saves it, then redraws the icon from the stored
                // value so the icon matches what was persisted.
                BaseLibApp.getUserModel().setBgMusic(!BaseLibApp.getUserModel().isBgMusic())
                BaseLibApp.saveUser()
                if (BaseLibApp.getUserModel().isBgMusic()){
                    btnBgMusic.setImageResource(mipmap.icon_on2)
                }else{
                    btnBgMusic.setImageResource(mipmap.icon_off2)
                }
            }




            // The game music switch, handled the same way as background music.
            if (BaseLibApp.getUserModel().isGameMusic()){
                btnGameMusic.setImageResource(mipmap.icon_on2)
            }else{
                btnGameMusic.setImageResource(mipmap.icon_off2)
            }
            btnGameMusic.setOnClickListener {
                BaseLibApp.getUserModel().setGameMusic(!BaseLibApp.getUserModel().isGameMusic())
                BaseLibApp.saveUser()
                if (BaseLibApp.getUserModel().isGameMusic()){
                    btnGameMusic.setImageResource(mipmap.icon_on2)
                }else{
                    btnGameMusic.setImageResource(mipmap.icon_off2)
                }
            }


            // The game shake switch, handled the same way.
            if (BaseLibApp.getUserModel().isGameShake()){
                btnGameShake.setImageResource(mipmap.icon_on2)
            }else{
                btnGameShake.setImageResource(mipmap.icon_off2)
            }
            btnGameShake.setOnClickListener {
                BaseLibApp.getUserModel().setGameShake(!BaseLibApp.getUserModel().isGameShake())
                BaseLibApp.saveUser()
                if (BaseLibApp.getUserModel().isGameShake()){
                    btnGameShake.setImageResource(mipmap.icon_on2)
                }else{
                    btnGameShake.setImageResource(mipmap.icon_off2)
                }
            }


        }
        // Observers are registered only after the request above has been sent and the views are
        // wired.
        initObserver()
    }

    override fun initFlow() {
    }


    /**
     * Opens the system settings page for this app. Because GINGERBREAD is checked first, every API
     * 9 or newer device gets the application details screen, and the second branch applies only to
     * API 8 and below, where it opens the older InstalledAppDetails component with the package
     * passed as an extra.
     */
    private fun gotoPermissionSettingIntent(context: Context) {
        val intent = Intent()
        // NEW_TASK allows the start to succeed when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val sdkInt = Build.VERSION.SDK_INT
        when {
            sdkInt >= Build.VERSION_CODES.GINGERBREAD -> {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context.packageName, null)
            }
            sdkInt <= Build.VERSION_CODES.FROYO -> {
                intent.action = Intent.ACTION_VIEW
                intent.setClassName(
                    "com.android.settings",
                    "com.android.settings.InstalledAppDetails"
                )
                intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
            }
        }
        context.startActivity(intent)
    }
}
