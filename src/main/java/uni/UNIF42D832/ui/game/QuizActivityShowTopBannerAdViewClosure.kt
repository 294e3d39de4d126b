/*
 * Makes the top banner container visible and puts the given WMBannerView in it as its only child,
 * as a callable applied to the ActivityMainBinding.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import com.windmill.sdk.banner.WMBannerView
import uni.UNIF42D832.databinding.ActivityMainBinding

class QuizActivityShowTopBannerAdViewClosure(val bannerView: WMBannerView) : (ActivityMainBinding) -> Unit {
    override fun invoke(binding: ActivityMainBinding) {
        binding.topBannerAdContainer.visibility = View.VISIBLE
        binding.topBannerAdContainer?.let { container ->
            container.removeAllViews()
            container.addView(bannerView)
        }
    }
}
