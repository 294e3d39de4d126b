/*
 * Runs a proverb quiz screen by filling in hooks declared by GameCommonActivity, using fields it
 * shares with that base such as questions, index, answerAdapter, accountInfo and mmkv. Questions
 * come either from MMKV under "proverb_questions", with a question index stored per date, or from
 * a bundled raw JSON file that is shuffled and trimmed. initGameView binds the current question
 * and wires the header, wallet, share and bubble views, while initAccountView and showGetAwardView
 * update the coin and ingot counters. setAdapter has to run before initGameView, because
 * initGameView dereferences answerAdapter with !!.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.base.BaseLibApp
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.windmill.sdk.banner.WMBannerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uni.UNIF42D832.R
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
import uni.UNIF42D832.databinding.ActivityProverbGameBinding

class ProverbGameActivity : GameCommonActivity<ActivityProverbGameBinding, MainViewModel>() {

    override fun setAdapter() {
        answerAdapter = CommonAnswerAdapter()
    }

    override fun loadQuestuons() {
        // A null or empty stored string sends loading down the fresh-list branch; otherwise the
        // saved list is reused.
        val json = mmkv.decodeString("proverb_questions")
        val dateString = DateUtil.getDate()

        if (json.isNullOrEmpty()) {
            val questionList = GsonUtils.fromJson(ReadUtil.getRaw(this, R.raw.questions_proverb), QuestionListBean::class.java)
            CollectionUtils.shuffle(questionList)
            //题库数量
            val count = 0
            // With count at 0, this keeps the first 200 shuffled questions. A positive count would
            // keep that many instead. index is not touched in this branch.
            questions = if (count > 0) ArrayList(questionList.subList(0, count)) else ArrayList(questionList.subList(0, 200))
        } else {
            questions = GsonUtils.fromJson(json, QuestionListBean::class.java)
            // The key contains today's date from DateUtil, so a saved position only applies on the
            // day it was stored.
            index = mmkv.decodeInt("proverb_questionIndex_${dateString}")
        }
    }

    override fun initGameView() {
        val question = questions[index]

        // Every option's selected flag can be changed in place, so the cast must hand back a
        // mutable list.
        val answerData = question.options as MutableList<AnswerBean>

        // Restores an earlier answer: only the first option whose key equals question.select gets
        // marked, and the break stops at that match.
        if (!question.select.isNullOrEmpty()) {
            for (item in answerData) {
                if (item.key == question.select) {
                    item.selected = true
                    break
                }
            }
        }

        answerAdapter!!.set(answerData)

        bodyBinding {
            tvQuestion.text = question.text
            // The stored index starts at zero, but the number shown starts at 1.
            tvNum.text = (index + 1).toString()

            rvAnswer.apply {
                layoutManager = LinearLayoutManager(context).also {
                    it.orientation = RecyclerView.VERTICAL
                }
                addItemDecoration(VerticalItemDecoration(20, context))
                adapter = answerAdapter
            }

            Glide.with(this@ProverbGameActivity).load(BaseLibApp.getUserModel().avatar).error(R.mipmap.default_head_portrait)
                .into(imgHead);
            tvUsername.text = "用户：" + BaseLibApp.getUserModel().userName

            lnlUser.setOnClickListener {
                gotoUserCenterActivity()
            }

            tvCoin.text = "0"

            tvCoin.setOnClickListener {
                // Tapping does nothing until accountInfo has loaded. After that, the coin view
                // passes 1 with balance and the ingot view below passes 2 with ingot.
                accountInfo?.apply {
                    gotoWalletActivity(1, balance)
                }
            }

            tvYb.text = "0"

            tvYb.setOnClickListener {
                accountInfo?.apply {
                    gotoWalletActivity(2, ingot)
                }
            }
            imgShare.setOnClickListener {
                gotoShareActivity()
            }

            // The same Animation object is reused below for bubble3, ivShowReward and imgShare, so
            // those views share its repeat setting.
            val anim = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
            anim.repeatCount = Animation.INFINITE
            bubble1.startAnimation(anim)
            // All three bubbles take the same path: set the bubble state, then request a reward
            // ad.
            bubble1.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }

            val animVertical = AnimationUtils.loadAnimation(applicationContext, R.anim.shake_vertical)
            animVertical.repeatCount = Animation.INFINITE
            bubble2.startAnimation(animVertical)
            bubble2.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }

            bubble3.startAnimation(anim)
            bubble3.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }

            ivShowReward.startAnimation(anim)

            imgShare.startAnimation(anim)
        }

    }

    override fun initAccountView() {
        // accountInfo must be non-null here, because every access to it uses !!.
        val coin = accountInfo!!.balance
        val yb = accountInfo!!.ingot
        com.zenlenix.utils.LogUtil.e(TAG, "账户余额:${coin}, ${yb}，出奖几率：${accountInfo!!.showRatio}")

        bodyBinding {
            // The new value is passed with "0" as the fourth argument and a duration of 2000.
            // showGetAwardView passes the old value in that slot and uses 1000.
            tvCoin.setNumberText(accountInfo!!.balance.toString(), 2000, true, "0", 0)
            tvYb.setNumberText(accountInfo!!.ingot.toString(), 2000, true, "0", 0)

            // Only the exact string "YES" shows the share button with a fresh infinite shake. Any
            // other value, including null, stops the animation and hides the button.
            if ("YES" == accountInfo!!.share) {
                imgShare.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
                anim.repeatCount = Animation.INFINITE
                imgShare.startAnimation(anim)
            } else {
                imgShare.clearAnimation()
                imgShare.visibility = View.GONE
            }
        }

    }

    //显示获得奖励金额
    override fun showGetAwardView(reward: RewardBean) {
        bodyBinding {
            tvCoin.setNumberText((reward.newBalance).toString(), 1000, true, reward.oldBalance.toString(), 0)
            tvYb.setNumberText((reward.newIngot).toString(), 1000, true, reward.oldIngot.toString(), 0)

            // Every call adds another RPEarnCashEntranceView to rlMain. Views added by earlier
            // calls are not removed here.
            val rPEarnCashEntranceView = RPEarnCashEntranceView(this@ProverbGameActivity)

            rlMain.addView(rPEarnCashEntranceView)
        }
    }

    override fun refreshQuestionView() {
        bodyBinding {
            tvQuestion.text = questions[index].text
            tvNum.text = (index + 1).toString()

            // The two reward images never show together. If showReward is true, only the reward
            // image appears. If it is false, the waiting image appears only when rewardWaiting is
            // true.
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

    /**
     * Clearing the container and setting it to GONE means it takes no space until a banner is
     * shown again.
     */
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
                // The container is emptied before adding, so it holds at most the one banner
                // passed in.
                topBannerAdContainer.removeAllViews();
                topBannerAdContainer.addView(mBannerView);
            }
        }
    }

    override fun removeBottomBannerAdView() {
        bodyBinding {
            bannerAdContainer.removeAllViews();
            bannerAdContainer.visibility = View.GONE
        }
    }

    override fun showBottomBannerAdView(mBannerView: WMBannerView) {
        bodyBinding {
            bannerAdContainer.visibility = View.VISIBLE
            if (bannerAdContainer != null) {
                bannerAdContainer.removeAllViews();
                bannerAdContainer.addView(mBannerView);
            }
        }
    }

    override fun showWaitingTime(time: Int) {
        // The visible changes are delegated to a closure object built from the time and this
        // activity.
        bodyBinding(ProverbGameActivityShowWaitingTimeClosure(time, this@ProverbGameActivity))
    }

    override fun switchRewardImage(show: Boolean) {
        bodyBinding(ProverbGameActivitySwitchRewardImageClosure(show, this@ProverbGameActivity))
    }

    fun showWaitingRewardImage(show: Boolean) {
        bodyBinding(ProverbGameActivityShowWaitingRewardImageClosure(show))
    }

    /**
     * EventBus delivers this event on the main thread, so refreshAccountInfo may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        com.zenlenix.utils.LogUtil.e(TAG,"刷新事件，刷新账户余额信息")
        refreshAccountInfo()
    }

    companion object {
        private const val TAG = "ProverbGameActivity"
    }
}
