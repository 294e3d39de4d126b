/*
 * A quiz game screen that fills in the hooks of GameCommonActivity. It loads a question list,
 * binds the current question, the user info and the account counters, and starts looping
 * animations on bubbles that open a reward ad. Account and reward amounts are shown with animated
 * number text, and banner ads are swapped into the top and bottom containers. The hooks read and
 * write state held by the base class, such as questions, index, accountInfo, showReward and
 * rewardWaiting. A RefreshAmountEvent reloads the account info.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlenix.base.BaseLibApp
import com.zenlenix.utils.LogUtil
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.windmill.sdk.banner.WMBannerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityFourGameBinding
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

class FourGameActivity : GameCommonActivity<ActivityFourGameBinding, MainViewModel>() {

    companion object {
        private const val TAG = "FourGameActivity"
    }

    override fun setAdapter() {
        answerAdapter = CommonAnswerAdapter()
    }

    override fun loadQuestuons() {
        // A saved list under "four_questions" is reused as is. Only when that key is empty or
        // missing is a fresh list built from the raw resource.
        val questionsData = mmkv.decodeString("four_questions")

        val currentDate = DateUtil.getDate()
        if (!questionsData.isNullOrEmpty()) {
            questions = GsonUtils.fromJson(questionsData, QuestionListBean::class.java)
            // The index key includes the current date, so the saved question list carries over
            // between days while progress is read per date. A date with no stored index gets
            // whatever decodeInt returns for a missing key.
            index = mmkv.decodeInt("four_questionIndex_$currentDate")
        } else {
            val questionList =
                GsonUtils.fromJson(ReadUtil.getRaw(this, R.raw.questions_proverb), QuestionListBean::class.java)
            // With number fixed at 0, the else branch always runs and keeps the first 200
            // questions after shuffling. The raw file must therefore hold at least 200 entries, or
            // subList throws.
            CollectionUtils.shuffle(questionList)
            val number = 0
            questions = if (number > 0) {
                ArrayList(questionList.subList(0, number))
            } else {
                ArrayList(questionList.subList(0, 200))
            }
        }
    }

    override fun initGameView() {
        // Throws if index is outside the list, for example when a stored index is larger than the
        // list size.
        val questionBean = questions[index]
        // The cast needs the options to be a MutableList at runtime. Setting selected changes the
        // option objects inside the question bean itself.
        val options = questionBean.options as MutableList<AnswerBean>
        val select = questionBean.select
        // Restores an earlier answer by matching its key. If no option has that key, find returns
        // null and nothing is marked.
        if (!select.isNullOrEmpty()) {
            options.find {
                it.key == questionBean.select
            }?.selected = true
        }
        answerAdapter!!.set(options)

        bodyBinding {
            tvQuestion.setText(questionBean.text)
            tvNum.setText("${index + 1}")

            rvAnswer.apply {
                val llm = LinearLayoutManager(context)
                llm.orientation = LinearLayoutManager.VERTICAL
                layoutManager = llm
                addItemDecoration(VerticalItemDecoration(20, context))
                adapter = answerAdapter
            }

            Glide.with(this@FourGameActivity)
                .load(BaseLibApp.getUserModel().avatar)
                .error(R.mipmap.default_head_portrait)
                .into(imgHead)

            tvUsername.setText("用户：${BaseLibApp.getUserModel().userName}")
            lnlUser.setOnClickListener {
                gotoUserCenterActivity()
            }
            // Both counters show "0" until initAccountView animates in the real amounts.
            tvCoin.setText("0")
            tvCoin.setOnClickListener {
                // Taps do nothing until accountInfo has loaded. The wallet screen is opened with
                // type 1 for balance and type 2 for ingot.
                if (accountInfo == null) {
                    return@setOnClickListener
                }
                val balance = accountInfo?.balance!!
                gotoWalletActivity(1, balance)
            }

            tvYb.setText("0")
            tvYb.setOnClickListener {
                if (accountInfo == null) {
                    return@setOnClickListener
                }
                val ingot = accountInfo?.ingot!!
                gotoWalletActivity(2, ingot)
            }

            imgShare.setOnClickListener {
                gotoShareActivity()
            }

            // One looping Animation instance is shared by bubble1, bubble3, ivShowReward and
            // imgShare, so all four play in step.
            val shake = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
            shake.repeatCount = Animation.INFINITE
            bubble1.startAnimation(shake)

            // All three bubbles act the same way: they call setBubble(true) and then request a
            // reward ad.
            bubble1.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }

            val shakeVertical = AnimationUtils.loadAnimation(applicationContext, R.anim.shake_vertical)
            shakeVertical.repeatCount = Animation.INFINITE
            bubble2.startAnimation(shakeVertical)

            bubble2.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }

            bubble3.startAnimation(shake)

            bubble3.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }

            ivShowReward.startAnimation(shake)
            imgShare.startAnimation(shake)
        }
    }

    override fun initAccountView() {
        // accountInfo must already be set, because every access here uses !!.
        LogUtil.e(TAG, "账户余额:${accountInfo!!.balance}, ${accountInfo!!.ingot}")
        bodyBinding {
            // The fourth argument is the value counted from. Here it is "0", while
            // showGetAwardView passes the old amounts so the counter runs from old to new.
            tvCoin.setNumberText(accountInfo!!.balance.toString(), 2000, true, "0", 0)
            tvYb.setNumberText(accountInfo!!.ingot.toString(), 2000, true, "0", 0)

            // Only the exact string "YES" shows the share icon. Any other value, including null,
            // stops its animation and hides it.
            if ("YES" == accountInfo!!.share) {
                imgShare.visibility = View.VISIBLE
                val shake = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
                shake.repeatCount = Animation.INFINITE
                imgShare.startAnimation(shake)
            } else {
                imgShare.clearAnimation()
                imgShare.visibility = View.GONE
            }
        }
    }

    override fun showGetAwardView(reward: RewardBean) {
        bodyBinding {
            tvCoin.setNumberText(reward.newBalance.toString(), 1000, true, reward.oldBalance.toString(), 0)
            tvYb.setNumberText(reward.newIngot.toString(), 1000, true, reward.oldIngot.toString(), 0)
            // Each reward adds a new RPEarnCashEntranceView to rlMain, and this method removes
            // none of the earlier ones.
            val infoView = RPEarnCashEntranceView(this@FourGameActivity)
            rlMain.addView(infoView)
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
                // Clearing the container first keeps at most one banner in it.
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

    override fun refreshQuestionView() {
        bodyBinding {
            tvQuestion.setText(questions[index].text)
            tvNum.setText("${index + 1}")

            // 刷新题目的同时调整奖励界面
            if (showReward) {
                // showReward takes priority. The waiting image appears only when no reward is
                // ready and rewardWaiting is true.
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

    override fun showWaitingTime(time: Int) {
        // The binding work is handed to a closure object that receives the remaining time and this
        // activity.
        bodyBinding(FourGameActivityShowWaitingTimeClosure(time, this@FourGameActivity))
    }

    override fun switchRewardImage(show: Boolean) {
        bodyBinding(FourGameActivitySwitchRewardImageClosure(show, this@FourGameActivity))
    }

    internal fun showWaitingRewardImage(show: Boolean) {
        bodyBinding(FourGameActivityShowWaitingRewardImageClosure(show))
    }

    // ------------------------------- 以上为UI变化 --------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        // EventBus delivers this on the main thread, so the refresh that follows may touch views.
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        refreshAccountInfo()
    }
}
