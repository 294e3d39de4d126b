/*
 * Shows the signed-in user's profile and settings screen, reading avatar, name and IDs from the
 * shared user model and asking the view model for account figures. initView sends the account
 * request first, then binds the fixed fields and click handlers, and finally calls initObserver.
 * Its accountInfo observer fills the balance and ingot texts and stores the result, so the wallet
 * rows do nothing until that observer has fired. Each sound or vibration toggle flips a flag on
 * the shared user model, saves it with saveUser and redraws its icon. Logout clears the stored
 * identity and then ends the app's tasks.
 */
package uni.UNIF42D832.ui.user

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.zenlenix.base.BaseLibApp
import com.bumptech.glide.Glide
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.zenlenix.utils.ToastUtil
import online.guanghongkj.guangguangdm.R
import org.json.JSONObject
import uni.UNIF42D832.databinding.ActivityUserCenterBinding
import uni.UNIF42D832.ui.WebViewActivity
import uni.UNIF42D832.ui.bean.AccountBean
import uni.UNIF42D832.ui.viewmodel.UserCenterViewModel
import uni.UNIF42D832.ui.wallet.WalletActivity
import uni.UNIF42D832.utils.ClipboardTool

class UserCenterActivity : BaseVMActivity<ActivityUserCenterBinding, UserCenterViewModel>(){
    /**
     * Set only by the accountInfo observer. It stays null until the view model delivers a value,
     * and that null check gates both wallet rows.
     */
    private var accountInfo: AccountBean? = null
    override fun initParam() {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true, 0.5f)
            .init()
    }

    override fun initView() {
        // The request body is a JSON object with a single appUniqueId key, sent as a string.
        val json = JSONObject()
        json.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        viewModel.findAccountInfo(this, json.toString())
        bodyBinding {
            Glide.with(this@UserCenterActivity)
                .load(BaseLibApp.getUserModel().avatar)
                .error(R.mipmap.default_head_portrait)
                .into(imgUserHead);
            tvNickname.text = BaseLibApp.getUserModel().userName

            val userId = BaseLibApp.getUserModel().userId
            val agentId = BaseLibApp.getUserModel().agentId

            // Shown with spaces around the underscore. For example, agent 7 and user 42 display as
            // "ID: 7 _ 42", while the copy button puts "7_42" on the clipboard.
            tvUuid.text = "ID: ${agentId} _ ${userId}"

            btnBack.setOnClickListener {
                finish()
            }

            tvCopy.setOnClickListener {
                ClipboardTool.copyText(this@UserCenterActivity, "${agentId}_${userId}")
                ToastUtil.showToast(this@UserCenterActivity,"已复制")
            }

            // Both wallet rows open WalletActivity with type 1 for balance or type 2 for ingot.
            // Each passes its matching amount under the same "balance" key.
            lnlBalance.setOnClickListener {
                if (accountInfo != null) {
                    startActivity(
                        Intent(
                            this@UserCenterActivity,
                            WalletActivity::class.java
                        ).putExtra("type", 1).putExtra("balance", accountInfo?.balance)
                    )
                }
            }

            lnlIngot.setOnClickListener {
                if (accountInfo != null) {
                    startActivity(
                        Intent(
                            this@UserCenterActivity,
                            WalletActivity::class.java
                        ).putExtra("type", 2).putExtra("balance", accountInfo?.ingot)
                    )
                }
            }

            lnlRevokeAuthority.setOnClickListener {
                gotoPermissionSettingIntent(this@UserCenterActivity)
            }

            lnlPrivacySummary.setOnClickListener {
                // The page URL is the stored privacyUrl with the app name string appended
                // directly, with no separator added.
                WebViewActivity.starAction(this@UserCenterActivity,"",
                    BaseLibApp.getUserModel()
                        .privacyUrl + resources.getString(R.string.app_name))
            }

            lnlLogout.setOnClickListener {
                XPopup.Builder(this@UserCenterActivity)
                    .autoDismiss(true)
                    .asConfirm("", "确定退出登录吗？", "取消", "确定",
                        {
                            // The server logout request is sent, and local state is cleared at
                            // once in logout() without waiting for logoutSuc.
                            viewModel.logout(this@UserCenterActivity, JSONObject().toString())
                            logout()
                        }, { }, false)
                    .show()

            }

            // Each switch icon starts from the stored flag, so it shows the last saved choice.
            if (BaseLibApp.getUserModel().isBgMusic) {
                btnBgMusic.setImageResource(R.mipmap.icon_on)
            } else {
                btnBgMusic.setImageResource(R.mipmap.icon_off)
            }

            btnBgMusic.setOnClickListener {
                // The flag is flipped, then saved, then the icon is redrawn from the model, so the
                // icon always matches the saved value.
                BaseLibApp.getUserModel().isBgMusic = !BaseLibApp.getUserModel().isBgMusic
                BaseLibApp.saveUser()
                if (BaseLibApp.getUserModel().isBgMusic) {
                    btnBgMusic.setImageResource(R.mipmap.icon_on)
                } else {
                    btnBgMusic.setImageResource(R.mipmap.icon_off)
                }

            }

            if (BaseLibApp.getUserModel().isGameMusic()) {
                btnGameMusic.setImageResource(R.mipmap.icon_on)
            } else {
                btnGameMusic.setImageResource(R.mipmap.icon_off)
            }

            btnGameMusic.setOnClickListener {
                BaseLibApp.getUserModel().setGameMusic(!BaseLibApp.getUserModel().isGameMusic())
                BaseLibApp.saveUser()
                if (BaseLibApp.getUserModel().isGameMusic()) {
                    btnGameMusic.setImageResource(R.mipmap.icon_on)
                } else {
                    btnGameMusic.setImageResource(R.mipmap.icon_off)
                }
            }

            if (BaseLibApp.getUserModel().isGameShake()) {
                btnGameShake.setImageResource(R.mipmap.icon_on)
            } else {
                btnGameShake.setImageResource(R.mipmap.icon_off)
            }

            btnGameShake.setOnClickListener {
                BaseLibApp.getUserModel().setGameShake(!BaseLibApp.getUserModel().isGameShake())
                BaseLibApp.saveUser()
                if (BaseLibApp.getUserModel().isGameShake()) {
                    btnGameShake.setImageResource(R.mipmap.icon_on)
                } else {
                    btnGameShake.setImageResource(R.mipmap.icon_off)
                }
            }
        }

        initObserver()
    }



    private fun initObserver(){
        viewModel.snackBarMessage.observe(this) {
            it?.let{
                // Null, empty or blank messages are dropped, so no empty toast is shown.
                if (!it.isNullOrBlank()) {
                    ToastUtil.showToast(this,it)
                }
            }
        }

        viewModel.logoutSuc.observe(this) {
        }

        // A null value is ignored, so a failed fetch leaves any earlier figures and accountInfo
        // unchanged.
        viewModel.accountInfo.observe(this) {
            it?.let {
                accountInfo = it
                bodyBinding {
                    tvCoin.setText("${it.balance}")
                    tvYb.setText("${it.ingot}")
                }
            }
        }
    }

    override fun initFlow() {

    }

    /**
     * 跳到权限设置界面
     */
    private fun gotoPermissionSettingIntent(context: Context) {
        val intent =  Intent()
        intent.apply {
            // FLAG_ACTIVITY_NEW_TASK lets the intent start even when the given context is not an
            // Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // On API 9 and later, this opens the system app-details page for this package. On API
            // 8 and earlier, it targets the settings app's InstalledAppDetails screen by class
            // name and passes the package as an extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                data = Uri.fromParts("package", context.packageName, null)
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                action = Intent.ACTION_VIEW
                setClassName(
                    "com.android.settings",
                    "com.android.settings.InstalledAppDetails"
                )
                putExtra("com.android.settings.ApplicationPkgName", context.packageName)
            }
        }
        context.startActivity(intent);
    }


    private fun logout() {
        // Resets the stored identity to logged-out defaults. Both IDs become "0", and name,
        // avatar, sex and token are emptied. All of this is saved before the process is torn down.
        BaseLibApp.getUserModel().setLoginStatus(false)
        BaseLibApp.getUserModel().setUserId("0")
        BaseLibApp.getUserModel().setAgentId("0")
        BaseLibApp.getUserModel().setUserName("")
        BaseLibApp.getUserModel().setAvatar("")
        BaseLibApp.getUserModel().setSex("")
        BaseLibApp.getUserModel().setToken("")
        BaseLibApp.saveUser()

        val am =
            applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Finishes and removes every task that belongs to the app, then ends the process.
        val tasks = am.appTasks
        for (task in tasks) {
            task.finishAndRemoveTask()
        }

        System.exit(0)


        finish()
        super.onBackPressed()
    }
}
