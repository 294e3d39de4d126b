/*
 * Puts the given banner ad view into the top banner container and makes that container visible.
 */
package uni.UNIF42D832.ui.game

import android.view.View

import com.windmill.sdk.banner.WMBannerView

import uni.UNIF42D832.databinding.ActivityIdiomGameBinding

internal class IdiomGameActivityShowTopBannerAdViewClosure(
    private val bannerView: WMBannerView
) : Function1<ActivityIdiomGameBinding, Unit> {
    override fun invoke(binding: ActivityIdiomGameBinding) {
        binding.topBannerAdContainer.visibility = View.VISIBLE
        binding.topBannerAdContainer?.let {
            // Emptying the container first means repeated calls leave only the latest banner in
            // it.
            it.removeAllViews()
            it.addView(bannerView)
        }
    }
}
