/*
 * Process-wide singleton holding the splash view and window decor view, both null until
 * setSplashInfo sets them together. getInstance ignores its context argument and always returns
 * the same instance.
 */
package uni.UNIF42D832.ui.splash

import android.content.Context
import android.view.View

/**
 * 开屏眼睛广告缩小动画所需的开屏视图信息
 */
class SplashZoomOutManager private constructor() {
    var splashView: View? = null
    var decorView: View? = null

    fun setSplashInfo(splashView: View, decorView: View) {
        this.splashView = splashView
        this.decorView = decorView
    }

    companion object {
        private val instance = SplashZoomOutManager()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
