/*
 * Center popup with two modes picked by amount. Null inflates popup_answer_right and uses
 * btn_comfirm; non-null inflates popup_get_award, writes amount into tv_amount and uses btn_get.
 * img_cancel only dismisses, while the mode's button dismisses and then calls the listener with
 * amount, or an empty string when amount is null.
 */
package uni.UNIF42D832.ui.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import uni.UNIF42D832.R

/**
 * 答题结果弹窗；amount 不为空时为领取奖励弹窗
 */
class CustomImagePopup @JvmOverloads constructor(context: Context, private val amount: String? = null) : CenterPopupView(context) {
    private var onClickListener: OnClickListener? = null

    /**
     * Returns this so it can be chained inside asCustom.
     */
    fun setOnClickListener(onClickListener: OnClickListener): CustomImagePopup {
        this.onClickListener = onClickListener
        return this
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.img_cancel).setOnClickListener { dismiss() }
        amount?.let { findViewById<TextView>(R.id.tv_amount).text = it }
        findViewById<View>(if (amount == null) R.id.btn_comfirm else R.id.btn_get).setOnClickListener {
            dismiss()
            onClickListener?.onImageClick(amount ?: "")
        }
    }

    override fun getImplLayoutId(): Int {
        return if (amount == null) R.layout.popup_answer_right else R.layout.popup_get_award
    }

    interface OnClickListener {
        fun onImageClick(content: String)
    }
}
