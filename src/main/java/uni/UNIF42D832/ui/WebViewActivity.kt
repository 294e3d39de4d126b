/*
 * Shows a page named by the title and url extras in a WebView with JavaScript on. starAction
 * builds the intent with both extras under the same private keys the screen reads.
 */
package uni.UNIF42D832.ui

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.garvelix.mvvm.base.viewmodel.BaseViewModel
import uni.UNIF42D832.databinding.ActivityWebViewBinding

/**
 * 网页：用户协议、隐私政策、攻略等
 */
class WebViewActivity : BaseVMActivity<ActivityWebViewBinding, BaseViewModel>() {

    override fun initParam() {}

    override fun initView() {
        bodyBinding {
            tvTitle.text = intent.getStringExtra(TITLE)
            tvCancel.setOnClickListener { finish() }
            mWebView.settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView.
            mWebView.webViewClient = WebViewClient()
            // A missing url extra loads an empty string instead of passing null.
            mWebView.loadUrl(intent.getStringExtra(URL) ?: "")
        }
    }

    override fun initFlow() {}

    companion object {
        private const val TITLE = "title"
        private const val URL = "url"

        @JvmStatic
        fun starAction(context: Context, title: String, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(TITLE, title).putExtra(URL, url))
        }
    }
}
