/*
 * Centered popup that renders the given url as a code bitmap at the image view's size and offers a
 * button that saves that bitmap to the gallery. The layout comes from getImplLayoutId, and
 * initView runs from onCreate after the layout's views exist, so findViewById can find them there.
 */
package uni.UNIF42D832.ui.popup

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.google.zxing.WriterException
import com.itheima.roundedimageview.RoundedImageView
import com.lxj.xpopup.core.CenterPopupView
import online.guanghongkj.guangguangdm.R
import uni.UNIF42D832.utils.CommonUtil

class ShowWeworkCodePopup(context: Context, val url: String) : CenterPopupView(context) {
    private var btnSave: TextView? = null
    private var imgCode: RoundedImageView? = null
    private var onClickListener: OnClickListener? = null

    private fun initView() {
        imgCode = findViewById(R.id.img_code)
        btnSave = findViewById(R.id.btn_save)
        var bitmap: Bitmap? = null
        // Fall back to 800px when the view has not been measured yet
        val width = if (imgCode!!.width > 0)imgCode!!.width else 800
        val height = if (imgCode!!.height > 0)imgCode!!.height else 800
        try {
            // An encoding failure is only logged and leaves bitmap null, and that null is then
            // passed to the image view and the save call.
            bitmap = CommonUtil.encodeAsBitmap(url, width, height)
        } catch (e: WriterException) {
            Log.e(TAG, e.message.toString())
            e.printStackTrace()
        }
        imgCode!!.setImageBitmap(bitmap)
        // Tapping save writes the bitmap, shows a short toast and closes the popup, in that order.
        btnSave!!.setOnClickListener {
            CommonUtil.saveBitmapToGallery(
                context, bitmap, System.currentTimeMillis()
                    .toString()
            )
            ToastUtils.showShort("保存成功")
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_show_wework_code
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onImageClick(url: String)
    }

    companion object {
        /**
         * Log tag used when encoding fails.
         */
        private const val TAG = "ShowCodePopup"
    }
}
