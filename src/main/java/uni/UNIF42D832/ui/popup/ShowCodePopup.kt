/*
 * Centered popup that builds an invite link from the current user's share URL, user id and agent
 * id, and renders it as a QR bitmap in the image view. Its button saves that bitmap to the gallery
 * and closes the popup. The bitmap is made once in onCreate; if encoding throws WriterException,
 * the error is logged and the view is given null.
 */
package uni.UNIF42D832.ui.popup

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.widget.TextView

import com.zenlenix.base.BaseLibApp
import com.blankj.utilcode.util.ToastUtils
import com.google.zxing.WriterException
import com.itheima.roundedimageview.RoundedImageView
import com.lxj.xpopup.core.CenterPopupView

import uni.UNIF42D832.R
import uni.UNIF42D832.utils.CommonUtil

/**
 * 显示二维码
 */
class ShowCodePopup(context: Context, val type: String) : CenterPopupView(context) {
    private var imgCode: RoundedImageView? = null
    private var btnSave: TextView?=null
    private var code = ""
    private var onClickListener: OnClickListener? = null

    fun setCode(code: String):ShowCodePopup {
        this.code = code
        return this
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    companion object {
        private const val TAG = "ShowCodePopup"
    }

    private fun initView() {
        imgCode = findViewById(R.id.img_code)
        btnSave = findViewById(R.id.btn_save)
        val url = BaseLibApp.getUserModel().shareUrl + "?refereeId=" + BaseLibApp.getUserModel().userId+"&appUniqueId=YOUR_APP_UNIQUE_ID&agentId="+BaseLibApp.getUserModel().agentId
        var bitmap: Bitmap? = null
        try {
            bitmap = CommonUtil.encodeAsBitmap(
                url,
                if (imgCode!!.width > 0) imgCode!!.width else 400,
                if (imgCode!!.height > 0) imgCode!!.height else 400
            )
        } catch (e: WriterException) {
            Log.e(TAG, e.message.toString())
            e.printStackTrace()
        }
        imgCode!!.setImageBitmap(bitmap)
        btnSave!!.setOnClickListener {
            // The current time in milliseconds is the file name, so repeated saves get different
            // names unless two fall in the same millisecond.
            CommonUtil.saveBitmapToGallery(context, bitmap,System.currentTimeMillis().toString())
            ToastUtils.showShort("保存成功")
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
        return R.layout.popup_show_code
    }

    interface OnClickListener {
        fun onImageClick(content: String)
    }
}
