/*
 * Shows a quiz screen of proverb questions, together with the player's coin and ingot balances,
 * reward bubbles and banner ads. The base class drives the screen through overrides: loadQuestuons
 * fills the question list and index, initGameView and refreshQuestionView draw the current
 * question, and initAccountView and showGetAwardView update the balance counters. The question
 * list, index, account info and reward flags are reached through base-class getters and setters. A
 * RefreshAmountEvent from EventBus triggers a reload of the account info.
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
import uni.UNIF42D832.databinding.ActivityFiveGameBinding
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

class FiveGameActivity : GameCommonActivity<ActivityFiveGameBinding, MainViewModel>() {
    companion object {
        private const val TAG = "FiveGameActivity"
    }

    override fun setAdapter() {
        setAnswerAdapter(CommonAnswerAdapter())
    }

    override fun loadQuestuons() {
        // A saved list means a game is already in progress, so it is restored instead of drawing a
        // fresh set.
        val questionsStr = mmkv.decodeString("five_questions")
        val day = DateUtil.getDate()
        if (questionsStr.isNullOrEmpty()) {
            val questions: ArrayList<QuestionBean> =
                GsonUtils.fromJson<QuestionListBean>(
                    ReadUtil.getRaw(this, R.raw.questions_proverb),
                    QuestionListBean::class.java
                )
            // The list is shuffled before it is cut, so each fresh game gets a random subset of
            // the raw file.
            CollectionUtils.shuffle(questions)
            // Because num is 0, the else branch always runs, and the game keeps the first 200
            // shuffled questions; subList needs the raw file to hold at least 200 entries.
            val num = 0
            if (num > 0) {
                setQuestions( ArrayList(questions.subList(0, num)))
            } else {
                setQuestions( ArrayList(questions.subList(0, 200)))
            }
        } else {
            setQuestions( GsonUtils.fromJson<QuestionListBean>(questionsStr, QuestionListBean::class.java))
            // The saved index is keyed by today's date, so the position is read back only for the
            // day it was stored.
            setIndex(mmkv.decodeInt("five_questionIndex_" + day))
        }

    }

    override fun initGameView() {
        val questionBean = getQuestions()[getIndex()]
        // The options list is changed in place, so the previous answer stays marked in the
        // question bean itself.
        val options = questionBean.options as MutableList<AnswerBean>
        val preSelectedOption = questionBean.select

        if (!preSelectedOption.isNullOrEmpty()) {
            // find marks only the first option whose key equals the stored selection; if nothing
            // matches, nothing is marked.
            options.find { it.key == questionBean.select }
                ?.apply { selected = true }
        }
        getAnswerAdapter()!!.set(options)
        bodyBinding {
            tvQuestion.text = questionBean.text
            tvNum.text = "${getIndex() + 1}"

            rvAnswer.layoutManager = LinearLayoutManager(rvAnswer.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            rvAnswer.addItemDecoration(VerticalItemDecoration(20, rvAnswer.context))
            rvAnswer.adapter = getAnswerAdapter()

            Glide.with(this@FiveGameActivity)
                .load(BaseLibApp.getUserModel().avatar)
                .error(R.mipmap.default_head_portrait)
                .into(imgHead)
            tvUsername.text = ("用户：" + BaseLibApp.getUserModel().userName)
            lnlUser.setOnClickListener { gotoUserCenterActivity() }
            tvCoin.text=("0")

            // Taps are ignored until account info has loaded; after that, the wallet opens with
            // type 1 and the coin balance.
            tvCoin.setOnClickListener {
                if(getAccountInfo()==null){
                    return@setOnClickListener
                }
                gotoWalletActivity(1, getAccountInfo()?.balance!!)
            }

            tvYb.text=("0")
            tvYb.setOnClickListener {
                if(getAccountInfo()==null){
                    return@setOnClickListener
                }
                // Type 2 opens the wallet for the ingot amount rather than the coin balance.
                gotoWalletActivity(2, getAccountInfo()?.ingot!!)
            }

            imgShare.setOnClickListener { gotoShareActivity() }
            // This single Animation instance is shared by bubble1, bubble3, ivShowReward and
            // imgShare, so all four shake in step.
            val shakeAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
            shakeAnimation.repeatCount = Animation.INFINITE
            bubble1.startAnimation(shakeAnimation)
            bubble1.setOnClickListener {
                // Every bubble does the same thing: it sets the bubble flag before asking for a
                // reward ad.
                setBubble(true)
                showRewardAd()
            }

            val verticalAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.shake_vertical)
            verticalAnimation.repeatCount = Animation.INFINITE
            bubble2.startAnimation(verticalAnimation)
            bubble2.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }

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

        // Account info must be non-null here; each !! throws if it has not loaded.
        LogUtil.e(TAG, "账户余额:${getAccountInfo()!!.balance}, ${getAccountInfo()!!.ingot}")
        bodyBinding {
            // Both counters receive the account values with "0" as the fourth argument, whereas
            // showGetAwardView passes the old amounts there.
            tvCoin.setNumberText(getAccountInfo()!!.balance.toString(), 2000, true, "0", 0)
            tvYb.setNumberText(getAccountInfo()!!.ingot.toString(), 2000, true, "0", 0)
            // The share button is shown only when the flag is exactly "YES". Otherwise its looping
            // animation is cleared before the button is hidden.
            if ("YES" == getAccountInfo()!!.share) {
                imgShare.visibility = View.VISIBLE
                val shakeAnimation =
                    AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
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
            tvCoin.setNumberText(reward.newBalance.toString(), 1000, true, reward.oldBalance.toString(), 0)
            tvYb.setNumberText(reward.newIngot.toString(), 1000, true, reward.oldIngot.toString(), 0)
            // Every award adds another RPEarnCashEntranceView to rlMain; this method removes none
            // of them.
            val rpView = RPEarnCashEntranceView(this@FiveGameActivity)
            rlMain.addView(rpView)
        }
    }

    override fun removeTopBannerAdView() {
        bodyBinding {
            // Clearing the children and hiding the container drops the banner and frees the space
            // it used.
            topBannerAdContainer.removeAllViews()
            topBannerAdContainer.visibility = View.GONE
        }
    }

    override fun showTopBannerAdView(mBannerView: WMBannerView) {
        bodyBinding {
            topBannerAdContainer.visibility = View.VISIBLE
            topBannerAdContainer.apply {
                // The container is emptied first, so it only ever holds the latest banner.
                removeAllViews()
                addView(mBannerView)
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
            bannerAdContainer.apply {
                removeAllViews()
                addView(mBannerView)
            }
        }
    }

    override fun refreshQuestionView() {
        bodyBinding {
            tvQuestion.text = getQuestions()[getIndex()].text
            tvNum.text = "${getIndex() + 1}"

            // A ready reward shows the reward image and hides the waiting image. Otherwise the
            // reward image is hidden, and the waiting image shows only while a reward is pending.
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
        // The drawing is delegated to a closure object that receives the seconds value and this
        // activity.
        bodyBinding(FiveGameActivityShowWaitingTimeClosure(time, this))
    }

    override fun switchRewardImage(show: Boolean) {
        bodyBinding(FiveGameActivitySwitchRewardImageClosure(show, this))
    }

    fun showWaitingRewardImage(show: Boolean) {
        bodyBinding(FiveGameActivityShowWaitingRewardImageClosure(show))
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the refresh can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        refreshAccountInfo()
    }
}
