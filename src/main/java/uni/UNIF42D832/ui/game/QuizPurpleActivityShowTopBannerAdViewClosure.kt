/*
 * Shows the quiz screen's top banner container and places the given banner ad view inside it, as a
 * function applied to the screen's binding.
 */
package uni.UNIF42D832.ui.game

import android.view.View

import com.windmill.sdk.banner.WMBannerView

import uni.UNIF42D832.databinding.ActivityQuizPurpleBinding

internal class QuizPurpleActivityShowTopBannerAdViewClosure(
    private val bannerView: WMBannerView
) : (ActivityQuizPurpleBinding) -> Unit {
    override fun invoke(binding: ActivityQuizPurpleBinding) {
        with(binding) {
            topBannerAdContainer.visibility = View.VISIBLE
            if (topBannerAdContainer != null) {
                // Clearing first leaves only this banner in the container instead of stacking one
                // per call.
                topBannerAdContainer.removeAllViews()
                topBannerAdContainer.addView(bannerView)
            }
        }

    }

}
