/*
 * Runs a proverb quiz screen by filling in the hooks of GameCommonActivity, reading and writing
 * its shared state: questions, index, accountInfo, showReward, rewardWaiting and bubble.
 * loadQuestuons must fill questions and index before initGameView reads questions[index]. The
 * account, reward and banner methods then update the coin and ingot counters, the share icon and
 * the ad containers inside bodyBinding. A RefreshAmountEvent delivered on the main thread triggers
 * refreshAccountInfo.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.zenlenix.base.BaseLibApp
import com.zenlenix.utils.LogUtil
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.windmill.sdk.banner.WMBannerView

import androidx.recyclerview.widget.LinearLayoutManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivitySevenGameBinding
import uni.UNIF42D832.event.RefreshAmountEvent
import uni.UNIF42D832.ui.adapter.CommonAnswerAdapter
import uni.UNIF42D832.ui.bean.AnswerBean
import uni.UNIF42D832.ui.bean.QuestionListBean
import uni.UNIF42D832.ui.bean.RewardBean
import uni.UNIF42D832.ui.viewmodel.MainViewModel
import uni.UNIF42D832.utils.DateUtil
import uni.UNIF42D832.utils.ReadUtil
import uni.UNIF42D832.view.RPEarnCashEntranceView
import uni.UNIF42D832.view.VerticalItemDecoration

class SevenGameActivity : GameCommonActivity<ActivitySevenGameBinding, MainViewModel>() {
    companion object{
        private const val TAG = "SevenGameActivity"
    }

    override fun setAdapter() {
        answerAdapter = CommonAnswerAdapter()
    }

    /**
     * A non-empty cached string restores the saved question list, plus the index stored under a
     * key that includes today's date, so a new date reads a different key.
     */
    override fun loadQuestuons() {
        val info = mmkv.decodeString("seven_questions")
        val date = DateUtil.getDate()
        if (!info.isNullOrEmpty()) {
            questions = GsonUtils.fromJson(info, QuestionListBean::class.java)
            index = mmkv.decodeInt("seven_questionIndex_${date}")
        } else {
            // Without a cache, the full bundled proverb set is parsed and shuffled, and the list
            // is cut from the start of it; index is not changed on this path.
            val all = GsonUtils.fromJson(ReadUtil.getRaw(this, R.raw.questions_proverb),
                QuestionListBean::class.java)
            CollectionUtils.shuffle(all)
            // With gameQuestionCount fixed at 0, the else branch always runs, so the first 200
            // shuffled questions are kept.
            val gameQuestionCount = 0
            questions = if (gameQuestionCount > 0) {
                ArrayList(all.subList(0, gameQuestionCount))
            } else {
                ArrayList(all.subList(0, 200))
            }
        }
    }

    override fun initGameView() {
        val question = questions[index]
        // The options are cast to MutableList so the selected flag can be set on an item; only the
        // first option whose key equals question.select is marked.
        val answers = question.options as MutableList<AnswerBean>
        // 标记已选中答案
        if (!question.select.isNullOrEmpty()) {
            for (answer in answers) {
                if (answer.key == question.select) {
                    answer.selected = true
                    break
                }
            }
        }
        // answerAdapter is expected to be non-null here because setAdapter assigns it.
        answerAdapter!!.set(answers)
        bodyBinding {
            tvQuestion.text = question.text
            // The index is zero-based, so the label is one-based: index 0 shows "1".
            tvNum.text = (index + 1).toString()
            rvAnswer.layoutManager = LinearLayoutManager(rvAnswer.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            rvAnswer.addItemDecoration(VerticalItemDecoration(20, rvAnswer.context))
            rvAnswer.adapter = answerAdapter
            Glide.with(this@SevenGameActivity).load(BaseLibApp.getUserModel().getAvatar()).error(R.mipmap.default_head_portrait).into(imgHead)
            tvUsername.text = "用户：${BaseLibApp.getUserModel().getUserName()}"
            lnlUser.setOnClickListener {
                gotoUserCenterActivity()
            }
            // The counter shows "0" until initAccountView animates in the real balance.
            tvCoin.text = "0"
            tvCoin.setOnClickListener {
                // Taps are ignored until accountInfo has loaded; the coin counter opens the wallet
                // with type 1 and the balance, and the ingot counter with type 2 and the ingot.
                if (accountInfo == null) return@setOnClickListener
                val balance = accountInfo?.balance!!
                gotoWalletActivity(1, balance)
            }
            tvYb.text = "0"
            tvYb.setOnClickListener {
                if (accountInfo == null) return@setOnClickListener
                val ingot = accountInfo?.ingot!!
                gotoWalletActivity(2, ingot)
            }
            imgShare.setOnClickListener {
                gotoShareActivity()
            }
            // 摇一摇
            val shakeAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.shake).apply {
                repeatCount = Animation.INFINITE
            }
            // The same infinite shake animation is shared by bubble1, bubble3, ivShowReward and
            // imgShare. Every bubble sets bubble to true before calling showRewardAd.
            bubble1.startAnimation(shakeAnim)
            bubble1.setOnClickListener {
                bubble = true
                showRewardAd() // 显示广告
            }
            // 上下动
            val shakeVerticalAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.shake_vertical).apply {
                repeatCount = Animation.INFINITE
            }
            bubble2.startAnimation(shakeVerticalAnim)
            bubble2.setOnClickListener {
                bubble = true
                showRewardAd() // 显示广告
            }
            // 摇一摇
            bubble3.startAnimation(shakeAnim)
            bubble3.setOnClickListener {
                bubble = true
                showRewardAd() // 显示广告
            }
            // 摇一摇
            ivShowReward.startAnimation(shakeAnim)
            // 摇一摇
            imgShare.startAnimation(shakeAnim)
        }
    }

    override fun initAccountView() {
        val balance = accountInfo!!.balance
        LogUtil.e(TAG, "账户余额:${balance}, ${accountInfo!!.ingot}")
        bodyBinding {
            // Both counters count up from "0" to the account values over 2000 ms.
            tvCoin.setNumberText(accountInfo!!.balance.toString(), 2000L, true, "0", 0)
            tvYb.setNumberText(accountInfo!!.ingot.toString(), 2000L, true, "0", 0)
            // The share icon stays visible and shaking only when share is exactly "YES"; any other
            // value, null included, clears the animation and hides it.
            if ("YES" == accountInfo!!.share) {
                imgShare.visibility = View.VISIBLE
                // 摇一摇
                val shakeAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.shake).apply {
                    repeatCount = Animation.INFINITE
                }
                imgShare.startAnimation(shakeAnim)
            } else {
                imgShare.clearAnimation()
                imgShare.visibility = View.GONE
            }
        }
    }

    override fun showGetAwardView(reward: RewardBean) {
        bodyBinding {
            // Each counter animates from the old to the new value over 1000 ms, e.g. oldBalance
            // 100 and newBalance 150 count up from 100 to 150.
            tvCoin.setNumberText(reward.newBalance.toString(), 1000L, true, reward.oldBalance.toString(), 0)
            tvYb.setNumberText(reward.newIngot.toString(), 1000L, true, reward.oldIngot.toString(), 0)
            // 这里加入红包图片
            val entrance = RPEarnCashEntranceView(this@SevenGameActivity)
            rlMain.addView(entrance)
        }
    }

    override fun removeTopBannerAdView() {
        bodyBinding {
            topBannerAdContainer.removeAllViews()
            topBannerAdContainer.visibility = View.GONE
        }
    }

    override fun showTopBannerAdView(mBannerView: WMBannerView) {
        bodyBinding {
            topBannerAdContainer.visibility = View.VISIBLE
            if (topBannerAdContainer != null) {
                topBannerAdContainer.removeAllViews()
                topBannerAdContainer.addView(mBannerView)
            }
        }
    }

    override fun removeBottomBannerAdView() {
        bodyBinding {
            bannerAdContainer.removeAllViews()
            bannerAdContainer.visibility = View.GONE
        }
    }

    override fun showBottomBannerAdView(mBannerView: WMBannerView) {
        bodyBinding {
            bannerAdContainer.visibility = View.VISIBLE
            if (bannerAdContainer != null) {
                bannerAdContainer.removeAllViews()
                bannerAdContainer.addView(mBannerView)
            }
        }
    }

    /**
     * When showReward is true, the reward image is shown and the waiting image is hidden.
     * Otherwise the reward image is hidden and the waiting image follows rewardWaiting.
     */
    override fun refreshQuestionView() {
        bodyBinding {
            tvQuestion.text = questions[index].text
            tvNum.text = (index + 1).toString()
            if (showReward) {
                showWaitingRewardImage(false)
                switchRewardImage(true)
            } else {
                switchRewardImage(false)
                if (rewardWaiting)
                    showWaitingRewardImage(true)
                else
                    showWaitingRewardImage(false)
            }
        }
    }

    override fun showWaitingTime(time: Int) {
        // The work is passed to a closure object built from the time and this activity, which
        // bodyBinding then runs.
        bodyBinding(SevenGameActivityShowWaitingTimeClosure(time, this))
    }

    override fun switchRewardImage(show: Boolean) {
        bodyBinding(SevenGameActivitySwitchRewardImageClosure(show, this))
    }

    internal fun showWaitingRewardImage(show: Boolean) {
        bodyBinding(SevenGameActivityShowWaitingRewardImageClosure(show))
    }

    /**
     * Main-thread delivery lets refreshAccountInfo and the view updates that follow it touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        refreshAccountInfo()
    }
}
