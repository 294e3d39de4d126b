/*
 * Centered popup reporting a finished withdrawal: it shows the amount, the consumed balance with a
 * 元 suffix and a fixed 20% figure. The cancel icon closes it, and the btn_goon button notifies the
 * listener, then closes. setAmount and setOnClickListener must both run before the popup is
 * created.
 */
package uni.UNIF42D832.ui.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import uni.UNIF42D832.R

class WithdrawSuccessedPopup(context: Context, val type: String) : CenterPopupView(context) {
    private var imgCancel: ImageView?=null
    private var tvAmount: TextView?=null
    private var tvAmount2: TextView?=null
    private var tvPercent: TextView?=null
    private var btnGoon: TextView?=null
    /**
     * lateinit means tapping btn_goon before setOnClickListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClickListener: OnClickListener
    private var amount = 0.0f
    private var consumeBalance = 0.0f
    fun setAmount(amount: Float, consumeBalance: Float): WithdrawSuccessedPopup {
        this.amount = amount
        this.consumeBalance = consumeBalance
        return this
    }

    companion object {
        private const val TAG = "WithdrawSuccessedPopup"
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        imgCancel = findViewById(R.id.img_cancel)
        tvAmount = findViewById(R.id.tv_amount)
        // Float.toString prints 10f as 10.0, and prints 0.0 when setAmount was never called.
        tvAmount!!.text = amount.toString()
        tvAmount2 = findViewById(R.id.tv_amount2)
        tvAmount2!!.text = "${consumeBalance}元"
        tvPercent = findViewById(R.id.tv_percent)
        tvPercent!!.text = "20%"
        btnGoon = findViewById(R.id.btn_goon)
        imgCancel!!.setOnClickListener { dismiss() }
        btnGoon!!.setOnClickListener {
            // The listener gets an empty string and runs before dismiss, while the popup is still
            // open.
            onClickListener.onImageClick("")
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_withdraw_successed
    }

    interface OnClickListener {
        fun onImageClick(content: String)
    }
}
