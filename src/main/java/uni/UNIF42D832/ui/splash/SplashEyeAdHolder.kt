/*
 * Single process-wide slot for a splash eye ad; null until assigned.
 */
package uni.UNIF42D832.ui.splash

import com.windmill.sdk.splash.IWMSplashEyeAd

/**
 * 保存开屏眼睛广告，供首页展示
 */
object SplashEyeAdHolder {
    var splashEyeAd: IWMSplashEyeAd? = null
}
