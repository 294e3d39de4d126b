/*
 * Centered popup built from the popup_answer_wrong layout, whose image view closes the popup when
 * tapped.
 */
package uni.UNIF42D832.ui.popup

import android.content.Context
import android.widget.ImageView

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

import uni.UNIF42D832.R

class SingleImagePopup(context: Context): CenterPopupView(context) {
    private var imgContent:ImageView?=null
    private var imgUrl: String? = null
    /**
     * Returns the popup typed as BasePopupView, so a chained call can reach only base-class
     * methods.
     */
    fun setImageUrl(url:String?): BasePopupView {
        this.imgUrl = url
        return this
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        imgContent = findViewById(R.id.img_content)
        imgContent!!.setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_answer_wrong
    }
}
