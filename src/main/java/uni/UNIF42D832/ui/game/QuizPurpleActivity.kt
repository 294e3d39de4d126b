/*
 * Runs a proverb quiz screen on top of GameCommonActivity. It loads a question list, shows the
 * current question through PurpleAnswerAdapter, and turns a correct answer or a bubble tap into a
 * reward-ad request. The list and the position are kept in MMKV. A saved list is reused, and its
 * index is read under a key that carries the current date. initGameView reads
 * getQuestions()[getIndex()], so loadQuestuons must set both first; later account, reward and
 * banner callbacks only update views inside bodyBinding.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.base.BaseLibApp
import com.zenlenix.utils.CheckUtil
import com.zenlenix.utils.LogUtil
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.windmill.sdk.banner.WMBannerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityQuizPurpleBinding
import uni.UNIF42D832.event.RefreshAmountEvent
import uni.UNIF42D832.ui.adapter.PurpleAnswerAdapter
import uni.UNIF42D832.ui.bean.AnswerBean
import uni.UNIF42D832.ui.bean.QuestionListBean
import uni.UNIF42D832.ui.bean.RewardBean
import uni.UNIF42D832.ui.viewmodel.MainViewModel
import uni.UNIF42D832.utils.DateUtil
import uni.UNIF42D832.utils.ReadUtil
import uni.UNIF42D832.view.RPEarnCashEntranceView

class QuizPurpleActivity : GameCommonActivity<ActivityQuizPurpleBinding, MainViewModel>() {

    override fun setAdapter() {
        setAnswerAdapter(PurpleAnswerAdapter())
    }

    override fun loadQuestuons() {
        // The value saved under purple_questions picks the path: if it is missing or empty, a
        // fresh set is built from the bundled raw JSON; otherwise the stored list is reused and
        // the saved position is read back.
        val text = mmkv.decodeString("purple_questions")
        val date = DateUtil.getDate()
        // 0 keeps the first 200 shuffled questions
        val limit = 0

        if (text.isNullOrEmpty()) {
            val questions = GsonUtils.fromJson<QuestionListBean>(
                ReadUtil.getRaw(this, R.raw.questions_proverb),
                QuestionListBean::class.java
            )
            // The list is shuffled before it is sliced, so each fresh set is a random pick;
            // subList(0, 200) needs at least 200 questions in the raw file, and a limit above 0
            // needs at least that many.
            CollectionUtils.shuffle(questions)
            setQuestions(
                if (limit > 0) ArrayList(
                    questions.subList(
                        0,
                        limit
                    )
                ) else ArrayList(questions.subList(0, 200))
            )
        } else {
            setQuestions(GsonUtils.fromJson(text, QuestionListBean::class.java))
            // The index key ends with the date from DateUtil, so only an index saved under the
            // current date is found; MMKV returns 0 for a missing int key, which starts again at
            // the first question.
            setIndex(mmkv.decodeInt("purple_questionIndex_$date"))
        }
    }

    override fun initGameView() {
        // An index equal to or past the list size throws here.
        val bean = getQuestions()[getIndex()]
        val options = bean.options as MutableList<AnswerBean>
        // A stored selection marks the first option whose key matches as selected; return@let ends
        // the scan after that match, and a null or empty select leaves every option unchanged.
        bean.select?.takeIf { it.isNotEmpty() }?.let {
            options.forEach { option ->
                if (option.key == bean.select) {
                    option.selected = true
                    return@let
                }
            }
        }

        (getAnswerAdapter()!! as PurpleAnswerAdapter).apply {
            // The adapter receives the correct key before its items are set.
            answer = bean.answer
        }
        getAnswerAdapter()!!.set(options)

        bodyBinding {
            tvQuestion.text = bean.text
            // The counter is one-based: index 0 in a list of 200 shows 1/200.
            tvNum.text = "${getIndex() + 1}/${getQuestions().size}"

            rvAnswer.apply {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.VERTICAL
                }
                adapter = getAnswerAdapter()
            }

            Glide.with(this@QuizPurpleActivity)
                .load(BaseLibApp.getUserModel().avatar)
                .error(R.mipmap.default_head_portrait)
                .into(imgHead)
            tvUsername.text = "用户：${BaseLibApp.getUserModel().userName}"
            lnlUser.setOnClickListener {
                gotoUserCenterActivity()
            }

            // Both counters start at 0 and are filled later by initAccountView; until accountInfo
            // is non-null, tapping them does nothing.
            tvCoin.text = "0"
            tvCoin.setOnClickListener {
                if (accountInfo == null) return@setOnClickListener
                // The coin counter opens the wallet with type 1 and the balance; the counter below
                // uses type 2 and the ingot.
                gotoWalletActivity(1, accountInfo?.balance!!)
            }
            tvYb.text = "0"
            tvYb.setOnClickListener {
                if (accountInfo == null) return@setOnClickListener
                gotoWalletActivity(2, accountInfo?.ingot!!)
            }

            tvNext.setOnClickListener {
                // The selected key is compared with the current answer: no selection asks the user
                // to choose, a wrong choice asks them to answer again, and only a match requests
                // the reward ad.
                if (CheckUtil.isNotEmpty(getSelectedItem())) {
                    if (getSelectedItem() == getQuestions()[getIndex()].answer) {
                        showRewardAd()
                    } else snackBar("请重新作答")
                } else snackBar("请选择答案")
            }

            imgShare.setOnClickListener {
                gotoShareActivity()
            }

            val shakeAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
            shakeAnimation.repeatCount = Animation.INFINITE
            bubble1.startAnimation(shakeAnimation)
            bubble1.setOnClickListener {
                // Each bubble calls setBubble(true) before it requests the same reward ad that a
                // correct answer requests.
                setBubble(true)
                showRewardAd()
            }
            val verticalShakeAnimation =
                AnimationUtils.loadAnimation(applicationContext, R.anim.shake_vertical)
            verticalShakeAnimation.repeatCount = Animation.INFINITE
            bubble2.startAnimation(verticalShakeAnimation)
            bubble2.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }
            // bubble3, ivShowReward and imgShare run the same horizontal shake instance as
            // bubble1.
            bubble3.startAnimation(shakeAnimation)
            bubble3.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }
            ivShowReward.startAnimation(shakeAnimation)
            imgShare.startAnimation(shakeAnimation)
        }
    }

    override fun initAccountView() {
        LogUtil.e(TAG, "账户余额:${accountInfo!!.balance}, ${accountInfo!!.ingot}")
        bodyBinding {
            tvCoin.setNumberText(accountInfo!!.balance.toString(), 2000, true, "0", 0)
            tvYb.setNumberText(accountInfo!!.ingot.toString(), 2000, true, "0", 0)

            // The share button is shown and shaken only when the account's share field is exactly
            // YES; otherwise its animation is cleared before the button is hidden.
            if ("YES" == accountInfo!!.share) {
                imgShare.visibility = View.VISIBLE
                val shakeAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
                shakeAnimation.repeatCount = Animation.INFINITE
                imgShare.startAnimation(shakeAnimation)
            } else {
                imgShare.clearAnimation()
                imgShare.visibility = View.GONE
            }
        }
    }

    override fun showGetAwardView(reward: RewardBean) {
        bodyBinding {
            // Each counter gets both the new and the old value from the reward.
            tvCoin.setNumberText(
                reward.newBalance.toString(),
                1000,
                true,
                reward.oldBalance.toString(),
                0
            )
            tvYb.setNumberText(
                reward.newIngot.toString(),
                1000,
                true,
                reward.oldIngot.toString(),
                0
            )

            // A new RPEarnCashEntranceView is added to rlMain on every reward.
            val earnCashEntranceView = RPEarnCashEntranceView(this@QuizPurpleActivity)
            rlMain.addView(earnCashEntranceView)
        }
    }

    override fun removeTopBannerAdView() {
        bodyBinding {
            topBannerAdContainer.removeAllViews()
            topBannerAdContainer.visibility = View.GONE
        }
    }

    override fun showTopBannerAdView(mBannerView: WMBannerView) {
        bodyBinding(QuizPurpleActivityShowTopBannerAdViewClosure(mBannerView))
    }

    override fun removeBottomBannerAdView() {
        bodyBinding {
            bannerAdContainer.removeAllViews()
            bannerAdContainer.visibility = View.GONE
        }
    }

    override fun showBottomBannerAdView(mBannerView: WMBannerView) {
        bodyBinding {
            // The container is emptied before the banner is added, so after this call it holds
            // just the new banner.
            bannerAdContainer.visibility = View.VISIBLE
            bannerAdContainer?.let {
                it.removeAllViews()
                it.addView(mBannerView)
            }
        }
    }

    override fun refreshQuestionView() {
        bodyBinding {
            tvQuestion.text = getQuestions()[getIndex()].text
            tvNum.text = "${getIndex() + 1}/${getQuestions().size}"
            // When a reward is ready, the waiting image is hidden and the reward image is shown;
            // otherwise the reward image is hidden and the waiting image follows
            // getRewardWaiting().
            if (getShowReward()) {
                showWaitingRewardImage(false)
                switchRewardImage(true)
            } else {
                switchRewardImage(false)

                if (getRewardWaiting()) {
                    showWaitingRewardImage(true)
                } else {
                    showWaitingRewardImage(false)
                }
            }
        }
    }

    override fun showWaitingTime(time: Int) {
        bodyBinding(QuizPurpleActivityShowWaitingTimeClosure(time, this))
    }

    override fun switchRewardImage(show: Boolean) {
        bodyBinding(QuizPurpleActivitySwitchRewardImageClosure(show, this))
    }

    /**
     * refreshQuestionView calls this; the show flag is handed to the closure that bodyBinding
     * runs.
     */
    internal fun showWaitingRewardImage(show: Boolean) {
        bodyBinding(QuizPurpleActivityShowWaitingRewardImageClosure(show))
    }

    /**
     * EventBus delivers this on the main thread for each RefreshAmountEvent while the activity is
     * registered, and it reloads the account info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        refreshAccountInfo()
    }

    companion object {
        private const val TAG = "QuizPurpleActivity"
    }
}
