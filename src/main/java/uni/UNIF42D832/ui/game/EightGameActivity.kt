/*
 * Runs a daily proverb quiz screen. It loads the question list from a cached JSON string, or else
 * from a shuffled bundled resource, and shows the current question's options in a two-column grid.
 * It also shows the user's avatar and name, coin and ingot balances, reward bubbles, a share
 * button and top and bottom banner ad slots. The overrides fill in hooks of GameCommonActivity and
 * read state kept there, such as questions, index, accountInfo, showReward and rewardWaiting.
 * Balances show "0" until initAccountView runs, and a RefreshAmountEvent reloads them.
 */
package uni.UNIF42D832.ui.game

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.zenlenix.base.BaseLibApp
import com.zenlenix.utils.LogUtil
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.windmill.sdk.banner.WMBannerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityEightGameBinding
import uni.UNIF42D832.event.RefreshAmountEvent
import uni.UNIF42D832.ui.adapter.CommonAnswerAdapter
import uni.UNIF42D832.ui.bean.AnswerBean
import uni.UNIF42D832.ui.bean.QuestionListBean
import uni.UNIF42D832.ui.bean.RewardBean
import uni.UNIF42D832.ui.viewmodel.MainViewModel
import uni.UNIF42D832.utils.DateUtil
import uni.UNIF42D832.utils.ReadUtil
import uni.UNIF42D832.view.HorizontalItemDecoration
import uni.UNIF42D832.view.RPEarnCashEntranceView

class EightGameActivity :
    GameCommonActivity<ActivityEightGameBinding, MainViewModel>() {

    override fun setAdapter() {
        answerAdapter = CommonAnswerAdapter()
    }

    /**
     * When cached questions exist, the position is restored from a key suffixed with today's date,
     * so a new day starts from index 0 unless a value was stored for it. The bundled path leaves
     * index untouched.
     */
    override fun loadQuestuons() {
        val json = mmkv.decodeString("eight_questions")
        val date = DateUtil.getDate()
        if (!json.isNullOrEmpty()) {
            questions = GsonUtils.fromJson(json, QuestionListBean::class.java)
            index = mmkv.decodeInt("eight_questionIndex_" + date)
        } else {
            val questionsList = GsonUtils.fromJson<QuestionListBean>(
                ReadUtil.getRaw(this, R.raw.questions_proverb), QuestionListBean::class.java
            )
            // Shuffling before slicing means each fresh load picks a different set and order.
            CollectionUtils.shuffle(questionsList)
            // A positive limit takes that many questions, otherwise the first 200
            val limit = 0
            // Copying the subList into an ArrayList detaches questions from the larger shuffled
            // list.
            questions = ArrayList(
                if (limit > 0) questionsList.subList(
                    0, limit
                ) else questionsList.subList(0, 200)
            )
        }
    }

    override fun initGameView() {
        // Throws if a restored index is past the end of the cached list.
        val question = questions[index]
        val options = question.options as MutableList<AnswerBean>
        // Restores an earlier answer: if select is "B", only the first option whose key is "B" is
        // marked selected, and then the scan stops.
        if (!question.select.isNullOrEmpty()) {
            for (option in options) {
                if (option.key == question.select) {
                    option.selected = true
                    break
                }
            }
        }
        answerAdapter!!.set(options)
        bodyBinding {
            tvQuestion.text = question.text
            tvNum.text = (index + 1).toString()
            rvAnswer.layoutManager = GridLayoutManager(rvAnswer.context, 2)
            rvAnswer.addItemDecoration(HorizontalItemDecoration(20, rvAnswer.context))
            rvAnswer.adapter = answerAdapter
            Glide.with(this@EightGameActivity).load(BaseLibApp.getUserModel().avatar)
                .error(R.mipmap.default_head_portrait).into(imgHead)
            tvUsername.text = "用户：${BaseLibApp.getUserModel().userName}"
            lnlUser.setOnClickListener { gotoUserCenterActivity() }
            // Placeholder text, replaced by the animated values in initAccountView once account
            // data arrives.
            tvCoin.text = "0"
            tvCoin.setOnClickListener {
                // Taps are ignored until accountInfo is loaded. The first argument tells the
                // wallet screen which figure it gets: 1 for balance, 2 for ingot.
                if (null == accountInfo) return@setOnClickListener
                gotoWalletActivity(1, accountInfo?.balance!!)
            }
            tvYb.text = "0"
            tvYb.setOnClickListener {
                if (null == accountInfo) return@setOnClickListener
                gotoWalletActivity(2, accountInfo?.ingot!!)
            }
            imgShare.setOnClickListener { gotoShareActivity() }
            // This one Animation instance, repeating without end, is shared by bubble1, bubble3,
            // ivShowReward and imgShare.
            val shakeAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
            shakeAnim.repeatCount = ValueAnimator.INFINITE
            bubble1.startAnimation(shakeAnim)
            // All three bubbles do the same thing: they call setBubble(true) and then request a
            // rewarded ad.
            bubble1.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }
            val shakeVerticalAnim =
                AnimationUtils.loadAnimation(applicationContext, R.anim.shake_vertical)
            shakeVerticalAnim.repeatCount = ValueAnimator.INFINITE
            bubble2.startAnimation(shakeVerticalAnim)
            bubble2.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }
            bubble3.startAnimation(shakeAnim)
            bubble3.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }
            ivShowReward.startAnimation(shakeAnim)
            imgShare.startAnimation(shakeAnim)
        }
    }

    override fun initAccountView() {
        // Needs accountInfo to be non-null. The !! throws otherwise.
        LogUtil.e(TAG, "账户余额:" + accountInfo!!.balance + ", " + accountInfo!!.ingot)
        bodyBinding {
            // Counts up from "0" using 2000 as the second argument. showGetAwardView passes 1000
            // there and starts from the old value instead.
            tvCoin.setNumberText(
                accountInfo!!.balance.toString(),
                2000,
                true, "0", 0
            )
            tvYb.setNumberText(
                accountInfo!!.ingot.toString(),
                2000,
                true,
                "0",
                0
            )


            // The share button shows only for the exact string "YES". Otherwise its endless shake
            // is cleared before it is hidden.
            if ("YES" == accountInfo!!.share) {
                imgShare.visibility = View.VISIBLE
                val shakeAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
                shakeAnim.repeatCount = ValueAnimator.INFINITE
                imgShare.startAnimation(shakeAnim)
            } else {
                imgShare.clearAnimation()
                imgShare.visibility = View.GONE
            }
        }
    }

    /**
     * Animates both figures from their old to their new values. Each call adds another
     * RPEarnCashEntranceView to rlMain.
     */
    override fun showGetAwardView(reward: RewardBean) {
        bodyBinding {
            tvCoin.setNumberText(
                reward.newBalance.toString(),
                1000,
                true, reward.oldBalance.toString(), 0
            )
            tvYb.setNumberText(
                reward.newIngot.toString(),
                1000, true,
                reward.oldIngot.toString(), 0
            )
            rlMain.addView(RPEarnCashEntranceView(this@EightGameActivity))
        }
    }

    override fun removeTopBannerAdView() {
        bodyBinding {
            topBannerAdContainer.removeAllViews()
            topBannerAdContainer.visibility = View.GONE
        }
    }

    /**
     * Any earlier banner is removed before the new one is added, so the container holds one banner
     * at a time.
     */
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
     * showReward wins over rewardWaiting. With showReward false and rewardWaiting true, the reward
     * image is hidden and the waiting image is shown.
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
                if (rewardWaiting) {
                    showWaitingRewardImage(true)
                } else showWaitingRewardImage(false)
            }
        }
    }

    override fun showWaitingTime(time: Int) {
        // Passes the remaining time and this activity to a closure object that is applied to the
        // body binding.
        bodyBinding(EightGameActivityShowWaitingTimeClosure(time, this))
    }

    override fun switchRewardImage(show: Boolean) {
        bodyBinding(EightGameActivitySwitchRewardImageClosure(show, this))
    }

    fun showWaitingRewardImage(show: Boolean) {
        bodyBinding(EightGameActivityShowWaitingRewardImageClosure(show))
    }

    /**
     * EventBus delivers this on the main thread, so the refreshed balances can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        refreshAccountInfo()
    }

    companion object {
        private const val TAG = "EightGameActivity"
    }
}
