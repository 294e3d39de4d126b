package uni.UNIF42D832.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lxj.xpopup.XPopup

object ViewUtils {

    /** Asks the user to grant the missing permissions on the app's system settings page. */
    fun showPermissionSettingIntentPopup(activity: Activity) {
        XPopup.Builder(activity)
            .asConfirm("权限申请", "应用缺少必要的权限，请前往设置页面开启", "取消", "去设置",
                {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null))
                    activity.startActivity(intent)
                }, { }, false)
            .show()
    }
}
