/*
 * Dialog fragment with cancel and confirm buttons wired in initListener. Each button dismisses
 * first and then notifies the listener from setOnDialogListener, calling onCancel or onOk with
 * false. With no listener set, the buttons only dismiss.
 */
package uni.UNIF42D832.dialog

import android.view.View
import com.garvelix.mvvm.base.dialog.BaseDialogFragment
import uni.UNIF42D832.R
import uni.UNIF42D832.utils.CommonUtil

/**
 * 用户协议与隐私政策弹窗
 */
class UserProtocolDialog : BaseDialogFragment() {
    private var onDialogListener: OnDialogListener? = null

    interface OnDialogListener {
        fun onCancel()
        fun onOk(isReadOnly: Boolean)
    }

    fun setOnDialogListener(listener: OnDialogListener) {
        onDialogListener = listener
    }

    override fun initContentView() = R.layout.dialog_user_protocol

    override fun initView() {}

    override fun initListener() {
        mContentView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
            onDialogListener?.onCancel()
        }
        mContentView.findViewById<View>(R.id.btn_ok).setOnClickListener {
            dismiss()
            onDialogListener?.onOk(false)
        }
    }

    override fun initData() {}

    override fun getDialogWidth(): Int {
        // Width is the screen width minus 32 dp converted by CommonUtil.dip2px, leaving a margin
        // around the dialog.
        return CommonUtil.getScreenWidth(requireActivity()) - CommonUtil.dip2px(requireActivity(), 32.0f)
    }
}
