/*
 * Centered popup that fills a share poster with the current user's avatar, name and invite code
 * plus a supplied QR bitmap, and passes the share bitmap, when one was set, to
 * WXEntryActivity.shareWeixin. setShareBitmap must run before the popup is created, because
 * initView reads both bitmaps only once, inside onCreate.
 */
package uni.UNIF42D832.ui.popup

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView

import com.zenlenix.base.BaseLibApp
import com.bumptech.glide.Glide
import com.itheima.roundedimageview.RoundedImageView
import com.lxj.xpopup.core.CenterPopupView

import uni.UNIF42D832.MyApplication
import uni.UNIF42D832.R
import uni.UNIF42D832.wxapi.WXEntryActivity

/**
 * 分享海报
 */
class SharePosterPopup(context: Context, val type: String) : CenterPopupView(context) {
    private var ivUser: RoundedImageView? = null
    private var tvUsername: TextView?=null
    private var tvCode: TextView?=null
    private var ivCode: ImageView?=null
    private var codeBitmap: Bitmap?=null
    private var shareBitmap: Bitmap?=null
    private var onClickListener: OnClickListener? = null

    /**
     * Returns this so it can be chained, but values set after onCreate are not picked up by the
     * views.
     */
    fun setShareBitmap(codeBitmap: Bitmap, shareBitmap: Bitmap):SharePosterPopup {
        this.codeBitmap = codeBitmap
        this.shareBitmap = shareBitmap
        return this
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    companion object {
        private const val TAG = "SharePosterPopup"
    }

    private fun initView() {
        ivUser = findViewById(R.id.iv_user)
        // Glide loads the avatar asynchronously and shows the default head portrait if the load
        // fails.
        Glide.with(context).load(BaseLibApp.getUserModel().avatar).error(R.mipmap.default_head_portrait).into(ivUser!!)
        tvUsername = findViewById(R.id.tv_username)
        tvUsername!!.text = BaseLibApp.getUserModel().userName
        tvCode = findViewById(R.id.tv_code)
        tvCode!!.text = "我的邀请码:"+BaseLibApp.getUserModel().userId
        ivCode = findViewById(R.id.iv_code)
        // If setShareBitmap was never called, codeBitmap is null and the image view shows no
        // bitmap.
        ivCode!!.setImageBitmap(codeBitmap)
        // The share call runs during onCreate each time the popup is created, and is skipped when
        // no share bitmap was set.
        shareBitmap?.also {
            WXEntryActivity.shareWeixin(context, MyApplication.getInstance().api, it)
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_share_poster
    }

    interface OnClickListener {
        fun onImageClick(content: String)
    }
}
