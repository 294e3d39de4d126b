/*
 * Runs the green-themed question game screen on top of GameCommonActivity, filling in its hooks.
 * It loads the question list from an MMKV cache or from a raw JSON resource. It then draws the
 * current question, its answer options, the user header, the balances and the animated reward
 * bubbles. The `questions` and `index` fields are inherited state that these methods read to
 * decide what to draw. Account balances are reloaded when a RefreshAmountEvent arrives, and banner
 * ads are swapped in and out of their containers.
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
import uni.UNIF42D832.event.RefreshAmountEvent
import online.guanghongkj.guangguangdm.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.recyclerview.widget.LinearLayoutManager
import uni.UNIF42D832.databinding.ActivityGreenGameBinding
import uni.UNIF42D832.ui.bean.AnswerBean
import uni.UNIF42D832.ui.bean.QuestionListBean
import uni.UNIF42D832.ui.bean.RewardBean
import uni.UNIF42D832.ui.game.adapter.CommonAnswerAdapter
import uni.UNIF42D832.ui.viewmodel.MainViewModel
import uni.UNIF42D832.utils.DateUtil
import uni.UNIF42D832.utils.ReadUtil
import uni.UNIF42D832.view.RPEarnCashEntranceView
import uni.UNIF42D832.view.VerticalItemDecoration

class GreenGameActivity : GameCommonActivity<ActivityGreenGameBinding, MainViewModel>() {

    override fun setAdapter() {
        answerAdapter = CommonAnswerAdapter()
    }

    override fun loadQuestuons() {
        val questionsJson = mmkv.decodeString("green_questions")
        // The saved index key includes today's date, so on a day with no saved entry MMKV's
        // decodeInt returns its default of 0 and play starts from the first question.
        val date = DateUtil.getDate()
        if (!questionsJson.isNullOrEmpty()) {
            // 有缓存，直接从缓存载入
            questions = GsonUtils.fromJson<QuestionListBean>(questionsJson,
                QuestionListBean::class.java)
            // The index is only read back on the cached path; the fresh-load path leaves `index`
            // as it was.
            index = mmkv.decodeInt("green_questionIndex_${date}")
        } else {
            // 没有缓存，直接从原始资源中载入
            val questions = GsonUtils.fromJson(ReadUtil.getRaw(this,
                R.raw.questions_calculation), QuestionListBean::class.java)
            // Shuffling happens only on a fresh load, so a cached list keeps its earlier order.
            CollectionUtils.shuffle(questions)
            val limit = 0
            if (limit > 0) {
                this.questions = ArrayList(questions.subList(0, limit))
            } else {
                // With `limit` at 0 this branch runs and copies every shuffled question; a
                // positive limit would keep only the first `limit` questions.
                this.questions = ArrayList(questions.subList(0, questions.size))
            }
        }
    }

    /**
     * Precondition: `accountInfo` must already be set, because each `!!` here throws if it is
     * null.
     */
    override fun initAccountView() {
        LogUtil.e(
            TAG,
            "账户余额:" + accountInfo!!.balance + ", " + accountInfo!!.ingot + ", " + accountInfo!!.showRatio
        )
        bodyBinding {
            tvCoin.setNumberText(accountInfo!!.balance.toString(), 2000,
                true, "0", 0)
            tvYb.setNumberText(accountInfo!!.ingot.toString(), 2000,
                true, "0", 0)
            // The match is exact and case-sensitive; any other value, including null, hides the
            // share icon and stops its shake.
            if ("YES" == accountInfo!!.share) {
                imgShare.visibility = View.VISIBLE
                val shake = AnimationUtils.loadAnimation(
                    applicationContext, R.anim.shake)
                shake.repeatCount = Animation.INFINITE
                imgShare.startAnimation(shake)
            } else {
                imgShare.clearAnimation()
                imgShare.visibility = View.GONE
            }
        }
    }

    override fun initGameView() {
        // `index` must lie within `questions`, otherwise this throws.
        val questionBean = questions[index]
        val options = questionBean.options as MutableList<AnswerBean>
        // Options are marked in place on the question's own list, so the mark persists in the
        // shared `questions` data.
        if (!questionBean.select.isNullOrEmpty()) {
            // 只标记第一个与已选答案相同的选项
            for (bean in options) {
                // Example: with option keys A, B, C and a saved select of "B", only B is marked,
                // and the loop stops there.
                if (bean.key == questionBean.select) {
                    bean.selected = true
                    break
                }
            }
        }
        answerAdapter!!.set(options)

        bodyBinding {
            tvQuestion.text = questionBean.text
            tvNum.text = (index + 1).toString()
            val linearLayoutManager = LinearLayoutManager(
                rvAnswer.context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            rvAnswer.setLayoutManager(linearLayoutManager)
            rvAnswer.addItemDecoration(VerticalItemDecoration(20, rvAnswer.context))
            rvAnswer.setAdapter(answerAdapter)

            Glide.with(this@GreenGameActivity).load(BaseLibApp.getUserModel().avatar)
                .error(R.mipmap.default_head_portrait)
                .into(imgHead)
            tvUsername.text = BaseLibApp.getUserModel().userName
            lnlUser.setOnClickListener{ gotoUserCenterActivity() }
            // The balance shows "0" until account data arrives and initAccountView animates the
            // real value in.
            tvCoin.text = "0"
            lnlWithdraw.setOnClickListener{
                // Taps are ignored until account info has loaded, so the `!!` below is only
                // reached with a non-null balance.
                if (accountInfo == null) return@setOnClickListener
                val value = accountInfo?.balance
                gotoWalletActivity(1, value!!)                    // 1 表示金币
            }

            tvYb.text = "0"
            tvYb.setOnClickListener{
                if (accountInfo == null) return@setOnClickListener
                val value = accountInfo?.ingot
                gotoWalletActivity(2, value!!)                    // 2 表示元宝
            }

            imgShare.setOnClickListener{ gotoShareActivity() }

            // This one Animation instance is shared by bubble1, bubble3, ivShowReward and
            // imgShare, so they shake in step.
            val shake = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
            shake.repeatCount = Animation.INFINITE
            bubble1.startAnimation(shake)
            bubble1.setOnClickListener{
                // Every bubble does the same thing: it updates the bubble state and then requests
                // a reward ad.
                setBubble(true)
                showRewardAd()
            }

            val shakeVertical = AnimationUtils.loadAnimation(applicationContext, R.anim.shake_vertical)
            shakeVertical.repeatCount = Animation.INFINITE
            bubble2.startAnimation(shakeVertical)
            bubble2.setOnClickListener{
                setBubble(true)
                showRewardAd()
            }

            bubble3.startAnimation(shake)
            bubble3.setOnClickListener{
                setBubble(true)
                showRewardAd()
            }

            ivShowReward.startAnimation(shake)
            imgShare.startAnimation(shake)
            // With `taskRemaining` fixed at 0, the task entry is always hidden.
            val taskRemaining = 0
            if (taskRemaining > 0) {
                lnlTask.visibility = View.VISIBLE
            } else {
                lnlTask.visibility = View.GONE
            }
            lnlTask.setOnClickListener{ gotoResultActivity(0, false, index) }
        }
    }

    override fun showWaitingTime(waitTime: Int) {
        // The view work is delegated to a closure object that receives the wait time and this
        // activity.
        bodyBinding(GreenGameActivityShowWaitingTimeClosure(waitTime, this))
    }

    override fun switchRewardImage(show: Boolean) {
        bodyBinding(GreenGameActivitySwitchRewardImageClosure(show, this))
    }


    /**
     * The waiting icon and the countdown text are always shown or hidden together.
     */
    fun showWaitingRewardImage(show: Boolean) {
        bodyBinding {
            if (show) {
                ivRewardWaiting.visibility = View.VISIBLE
                tvWaitTime.visibility = View.VISIBLE
            } else {
                ivRewardWaiting.visibility = View.GONE
                tvWaitTime.visibility = View.GONE
            }
        }
    }

    /**
     * Delivered on the main thread, so refreshAccountInfo and any view updates it triggers run
     * where views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        refreshAccountInfo()
    }

    override fun showTopBannerAdView(mBannerView: WMBannerView) {
        bodyBinding {
            topBannerAdContainer.visibility = View.VISIBLE
            if (topBannerAdContainer != null) {
                // Old views are cleared before adding, so the container holds only the newest
                // banner.
                topBannerAdContainer.removeAllViews()
                topBannerAdContainer.addView(mBannerView)
            }
        }
    }

    override fun removeTopBannerAdView() {
        bodyBinding {
            // The container is emptied as well as hidden, so a later show starts from a clean
            // container.
            topBannerAdContainer.removeAllViews()
            topBannerAdContainer.visibility = View.GONE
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

    override fun removeBottomBannerAdView() {
        bodyBinding {
            bannerAdContainer.removeAllViews()
            bannerAdContainer.visibility = View.GONE
        }
    }

    override fun showGetAwardView(reward: RewardBean) {
        bodyBinding {
            // Each counter animates from the pre-reward value to the post-reward value over 1000
            // ms instead of starting from 0.
            tvCoin.setNumberText(reward.newBalance.toString(), 1000,
                true, reward.oldBalance.toString(), 0)
            tvYb.setNumberText(reward.newIngot.toString(), 1000,
                true, reward.oldIngot.toString(), 0)
            // 展示入口
            val rpEarnCashEntranceView = RPEarnCashEntranceView(this@GreenGameActivity)
            // A new entrance view is appended to rlMain on every reward, and none are removed
            // here.
            rlMain.addView(rpEarnCashEntranceView)
        }
    }

    override fun refreshQuestionView() {
        bodyBinding {
            tvQuestion.text = questions[index].text
            tvNum.text = (index + 1).toString()
            // `showReward` wins over `rewardWaiting`: with both true, only the reward image shows.
            // With `showReward` false and `rewardWaiting` true, the waiting image shows instead.
            if (showReward) {
                showWaitingRewardImage(false)
                switchRewardImage(true)
            } else {
                switchRewardImage(false)
                if (rewardWaiting) {
                    showWaitingRewardImage(true)
                } else {
                    showWaitingRewardImage(false)
                }
            }
        }
    }

    companion object {
        private const val TAG = "GreenGameActivity"
    }

}
