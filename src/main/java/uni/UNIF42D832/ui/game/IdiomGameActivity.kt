/*
 * Runs the idiom quiz screen. It fills the question list and the current index, binds the current
 * question and its answer options into a vertical list, and keeps the coin and ingot counters,
 * reward images, bubbles and banner ads in step with account and reward data. Most of the state it
 * reads and writes (questions, index, accountInfo, showReward, rewardWaiting, answerAdapter) comes
 * from GameCommonActivity, whose hooks these methods override. Balance refreshes also arrive
 * through an EventBus subscriber on the main thread.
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
import uni.UNIF42D832.databinding.ActivityIdiomGameBinding
import uni.UNIF42D832.event.RefreshAmountEvent
import uni.UNIF42D832.ui.adapter.CommonAnswerAdapter
import uni.UNIF42D832.ui.bean.AnswerBean
import uni.UNIF42D832.ui.bean.QuestionBean
import uni.UNIF42D832.ui.bean.QuestionListBean
import uni.UNIF42D832.ui.bean.RewardBean
import uni.UNIF42D832.ui.viewmodel.MainViewModel
import uni.UNIF42D832.utils.DateUtil
import uni.UNIF42D832.utils.ReadUtil
import uni.UNIF42D832.view.RPEarnCashEntranceView
import uni.UNIF42D832.view.VerticalItemDecoration

/**
 * 成语答题
 */
class IdiomGameActivity : GameCommonActivity<ActivityIdiomGameBinding, MainViewModel>() {
    companion object {
        private const val TAG = "IdiomGameActivity"
    }


    /**
     * Creates the adapter that initGameView later dereferences with !!, so this must run before
     * initGameView.
     */
    override fun setAdapter() {
        answerAdapter = CommonAnswerAdapter()
    }


    override fun loadQuestuons() {
        // A non-empty saved list is reused as it is; a fresh set is built from the raw resource
        // only when nothing is saved.
        val questionsTxt: String? = mmkv.decodeString("idiom_questions")
        val todayDay = DateUtil.getDate()
        if (!questionsTxt.isNullOrEmpty()) {
            questions = GsonUtils.fromJson(
                questionsTxt,
                QuestionListBean::class.java
            )
            // The index key carries today's date from DateUtil, so progress is read per day, while
            // the saved question list itself has no date in its key.
            index = mmkv.decodeInt("idiom_questionIndex_" + todayDay)
        } else {
            val jsonQuestions = GsonUtils.fromJson(
                ReadUtil.getRaw(this, uni.UNIF42D832.R.raw.questions_idiom_new),
                QuestionListBean::class.java
            )
            // Shuffling before slicing makes each fresh set a random selection from the whole
            // resource.
            CollectionUtils.shuffle(jsonQuestions)
            val max_questions = 0
            // With max_questions at 0 the 1..49 check fails, so the else branch keeps the first 50
            // shuffled questions; a value such as 20 would keep the first 20. The new ArrayList
            // copies the slice so questions is not a view over jsonQuestions.
            questions =
                if (max_questions in 1..49) ArrayList<QuestionBean>(
                    jsonQuestions.subList(
                        0,
                        max_questions
                    )
                ) else ArrayList<QuestionBean>(jsonQuestions.subList(0, 50))
        }
    }


    override fun initGameView() {
        val question: QuestionBean = questions[index]
        // The cast list is the question's own options, so the selected flag set below is written
        // onto those same objects.
        val datas: MutableList<AnswerBean> = question.options as MutableList<AnswerBean>
        //确定已选的
        if (!question.select.isNullOrEmpty()) {
            // Only the first option whose key equals the saved select is marked; a null or empty
            // select leaves every option unselected.
            for (it in datas) {
                if (it.key == question.select) {
                    it.selected = true
                    break
                }
            }
        }
        answerAdapter!!.set(datas);
        showQuestion(question.text, question.inputIndex);
        bodyBinding {
            // index is zero-based and the label is one-based, so index 0 shows "1".
            tvNum.text = (index + 1).toString()
            //recyclerview
            rvAnswer.run {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                addItemDecoration(VerticalItemDecoration(20, context))
                adapter = answerAdapter
            }

            //用户信息
            Glide.with(this@IdiomGameActivity)
                .load(BaseLibApp.getUserModel().avatar)
                .error(uni.UNIF42D832.R.mipmap.default_head_portrait)
                .into(imgHead)
            tvUsername.text = "用户：" + BaseLibApp.getUserModel().userName
            lnlUser.setOnClickListener {
                gotoUserCenterActivity()
            }

            tvCoin.text = "0"
            tvCoin.setOnClickListener {
                // The wallet opens only after accountInfo has loaded; type 1 passes the coin
                // balance and type 2 below passes the ingot count.
                if (accountInfo == null) {
                    return@setOnClickListener
                }
                gotoWalletActivity(1, accountInfo?.balance!!)
            }

            tvYb.text = "0"
            tvYb.setOnClickListener {
                if (accountInfo == null) {
                    return@setOnClickListener
                }
                gotoWalletActivity(2, accountInfo?.ingot!!)
            }

            imgShare.setOnClickListener {
                gotoShareActivity()
            }
            var animation =
                AnimationUtils.loadAnimation(
                    applicationContext,
                    uni.UNIF42D832.R.anim.shake
                )
            // This one shake instance is shared by bubble1, bubble3, ivShowReward and imgShare, so
            // they move in step; INFINITE keeps it running until cleared.
            animation.repeatCount = Animation.INFINITE
            bubble1.startAnimation(animation)
            bubble1.setOnClickListener {
                // Each bubble sets the bubble state with setBubble(true) before it requests the
                // rewarded ad.
                setBubble(true)
                showRewardAd()
            }
            var animationVertical =
                AnimationUtils.loadAnimation(
                    applicationContext,
                    uni.UNIF42D832.R.anim.shake_vertical
                )
            animationVertical.repeatCount = Animation.INFINITE
            bubble2.startAnimation(animationVertical)
            bubble2.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }
            bubble3.startAnimation(animation)
            bubble3.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }

            //红包
            ivShowReward.startAnimation(animation)
            imgShare.startAnimation(animation)
        }
    }

    override fun initAccountView() {
        LogUtil.e(
            TAG, "账户余额:" + accountInfo!!.balance + ", " + accountInfo!!.ingot

        )
        bodyBinding {
            // Both counters count up from a start of "0" to the account values, with 2000 passed
            // as the duration argument.
            tvCoin.setNumberText(
                accountInfo!!.balance.toString(),
                2000,
                true, "0", 0
            )
            tvYb.setNumberText(
                accountInfo!!.ingot.toString(),
                2000,
                true, "0", 0
            )

            // share must equal exactly "YES"; any other value, including null, hides the share
            // button.
            if ("YES" == accountInfo!!.share) {
                imgShare.visibility = View.VISIBLE
                var animation =
                    AnimationUtils.loadAnimation(
                        applicationContext,
                        uni.UNIF42D832.R.anim.shake
                    )
                animation.repeatCount = Animation.INFINITE
                imgShare.startAnimation(animation);
            } else {
                // Clearing the infinite shake started in initGameView stops it before the button
                // is hidden.
                imgShare.clearAnimation()
                imgShare.visibility = View.GONE
            }
        }
    }

    override fun showGetAwardView(reward: RewardBean) {
        bodyBinding {
            // The counter runs from the old value to the new one, so the gain is visible; for
            // example, oldBalance 100 and newBalance 150 counts up by 50.
            tvCoin.setNumberText(
                reward.newBalance.toString(),
                1000,
                true, reward.oldBalance.toString(), 0
            )
            tvYb.setNumberText(
                reward.newIngot.toString(),
                1000,
                true, reward.oldIngot.toString(), 0
            )
            // A new RPEarnCashEntranceView is added to rlMain on every call.
            val rpAnswerView = RPEarnCashEntranceView(this@IdiomGameActivity)
            this.rlMain.addView(rpAnswerView);

        }

    }

    override fun removeTopBannerAdView() {
        bodyBinding {
            topBannerAdContainer.removeAllViews();
            topBannerAdContainer.visibility = View.GONE;
        }
    }

    override fun showTopBannerAdView(mBannerView: WMBannerView) {
        // Placing the top banner is delegated to a closure object that is given the banner view.
        bodyBinding(IdiomGameActivityShowTopBannerAdViewClosure(mBannerView))
    }

    override fun removeBottomBannerAdView() {
        bodyBinding {
            bannerAdContainer.removeAllViews();
            bannerAdContainer.visibility = View.GONE;
        }
    }

    override fun showBottomBannerAdView(mBannerView: WMBannerView) {
        bodyBinding {
            bannerAdContainer.visibility = View.VISIBLE;
            if (null != bannerAdContainer) {
                // Clearing first keeps at most one banner in the container.
                bannerAdContainer.removeAllViews();
                bannerAdContainer.addView(mBannerView);
            }
        }
    }

    override fun refreshQuestionView() {
        // Reads questions[index] again so the text follows the index after it changes.
        showQuestion(questions[index].text, questions[index].inputIndex)
        bodyBinding {
            tvNum.text = (index + 1).toString()
            // showReward takes precedence. When it is true, the reward image shows and the waiting
            // image hides; otherwise the reward image hides and the waiting image shows only while
            // rewardWaiting is true.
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

    private fun showQuestion(question: String, index: Int) {
        // Passes the text, its inputIndex and this activity to a closure object that does the
        // binding.
        bodyBinding(IdiomGameActivityShowQuestionClosure(question, index, this@IdiomGameActivity))
    }

    override fun showWaitingTime(time: Int) {
        // The remaining time and this activity go to a closure object that updates the views.
        bodyBinding(IdiomGameActivityShowWaitingTimeClosure(time, this@IdiomGameActivity))
    }

    override fun switchRewardImage(show: Boolean) {
        // The show flag and this activity go to a closure object that toggles the reward image.
        bodyBinding(IdiomGameActivitySwitchRewardImageClosure(show, this@IdiomGameActivity))
    }

    internal fun showWaitingRewardImage(show: Boolean) {
        // Unlike the other delegates, this closure gets only the flag and not the activity.
        bodyBinding(IdiomGameActivityShowWaitingRewardImageClosure(show))
    }


    /**
     * 处理账户余额刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        // EventBus calls this on the main thread whenever a RefreshAmountEvent is posted, and the
        // base class then fetches the account info again.
        refreshAccountInfo()
    }

}
