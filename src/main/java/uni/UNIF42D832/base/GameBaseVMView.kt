package uni.UNIF42D832.base

import com.garvelix.mvvm.base.view.BaseVMView
import com.windmill.sdk.banner.WMBannerView
import uni.UNIF42D832.ui.bean.RewardBean

/**
 * View contract for a game screen, extending BaseVMView: account and question setup, showing and
 * removing top and bottom banner views, a reward image toggle, a waiting time and an award view.
 */
interface GameBaseVMView:BaseVMView {
    fun initAccountView()
    fun loadQuestuons()
    fun refreshQuestionView()
    fun removeBottomBannerAdView()

    fun showBottomBannerAdView(mBannerView: WMBannerView)
    fun removeTopBannerAdView()
    fun showTopBannerAdView(mBannerView: WMBannerView)

    fun initGameView()
    fun setAdapter()
    fun switchRewardImage(show: Boolean)
    fun showWaitingTime(time: Int)
    fun showGetAwardView(reward: RewardBean)

}
