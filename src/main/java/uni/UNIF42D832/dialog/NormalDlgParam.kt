/*
 * Plain mutable settings for a dialog. They cover title and content with gravity, spacing and
 * size, and three buttons, each pairing text, a click listener and a dismiss-on-click flag that
 * defaults to true. They also hold a dismiss listener, an optional image and an opt-in reminder
 * checkbox with its change listener.
 */
package uni.UNIF42D832.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.widget.CompoundButton

/**
 * CommonDlg 的配置参数
 */
class NormalDlgParam {
    var titleText: String? = null
    var titleGravity: Int = Gravity.CENTER
    var titleLineSpacing: Float = 1.0f
    var contentText: CharSequence? = null
    var contentGravity: Int = 0
    var contentTextSize: Float = 0f
    var mainBtnText: String? = null
    var mainBtnClickListener: DialogInterface.OnClickListener? = null
    var isMainBtnClickDismiss: Boolean = true
    var secondBtnText: String? = null
    var secondBtnClickListener: DialogInterface.OnClickListener? = null
    var isSecondBtnClickDismiss: Boolean = true
    var thirdBtnText: String? = null
    var thirdBtnClickListener: DialogInterface.OnClickListener? = null
    var isThirdBtnClickDismiss: Boolean = true
    var dlgDismissListener: DialogInterface.OnDismissListener? = null
    var imageResourceId: Int? = null
    var showRemindCheckBox: Boolean = false
    var onRemindCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
}
