/*
 * Runs a proverb quiz screen on top of GameCommonActivity. It loads a question list, binds the
 * current question's options into the answer list, and wires the header, wallet, share, bubble and
 * reward views. loadQuestuons either restores a stored list and today's index or builds a shuffled
 * set of 200 questions from a raw resource. initGameView reads questions[index], so it relies on
 * that loading having run first. Account figures reach the screen through initAccountView and
 * showGetAwardView, banner views are swapped into two containers, and a RefreshAmountEvent
 * triggers refreshAccountInfo.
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
import uni.UNIF42D832.databinding.ActivitySixGameBinding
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

class SixGameActivity : GameCommonActivity<ActivitySixGameBinding, MainViewModel>() {
    companion object {
        private const val TAG = "SixGameActivity"
    }

    override fun setAdapter() {
        answerAdapter = CommonAnswerAdapter()
    }

    override fun loadQuestuons() {
        // A stored list under "six_questions" takes priority. The index key ends with today's
        // date, so the saved position is kept separately for each day.
        val json: String? = mmkv.decodeString("six_questions")
        val date = DateUtil.getDate()
        if (!json.isNullOrEmpty()) {
            questions = GsonUtils.fromJson(json, QuestionListBean::class.java)
            index = mmkv.decodeInt("six_questionIndex_" + date)
        } else {
            // The local json and questions shadow the outer names, so the result is assigned
            // through this.questions. The index is not touched on this path.
            val json = ReadUtil.getRaw(this, R.raw.questions_proverb)
            val questions: QuestionListBean = GsonUtils.fromJson(json, QuestionListBean::class.java)
            CollectionUtils.shuffle(questions) //随机
            // initCount is 0, so the else branch always runs and keeps the first 200 shuffled
            // entries. The resource must hold at least 200 questions, or subList throws
            // IndexOutOfBoundsException.
            val initCount = 0
            this.questions = if (initCount > 0) {
                ArrayList(questions.subList(0, initCount))
            } else {
                ArrayList(questions.subList(0, 200))
            }
        }
    }

    override fun initGameView() {
        val question = questions[index]
        // The options are cast to a mutable list so the selected flag can be set on the option
        // objects in place.
        val data: MutableList<AnswerBean> = question.options as MutableList<AnswerBean>
        val answer: String? = question.select
        // Restores an earlier answer by marking the first option whose key equals question.select.
        // The loop stops at that first match, so a duplicate key stays unmarked.
        if (!answer.isNullOrEmpty()) {
            for (a in data) {
                if (a.key == question.select) {
                    a.selected = true
                    break
                }
            }
        }
        answerAdapter!!.set(data)

        bodyBinding {
            tvQuestion.text = question.text
            tvNum.text = (index + 1).toString()
            rvAnswer.layoutManager = LinearLayoutManager(rvAnswer.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            rvAnswer.addItemDecoration(VerticalItemDecoration(20, rvAnswer.context))
            rvAnswer.adapter = answerAdapter
            // 加载用户头像
            Glide.with(this@SixGameActivity).load(BaseLibApp.getUserModel().avatar)
                .error(R.mipmap.default_head_portrait)
                .into(imgHead)
            // 点击进入个人中心界面
            tvUsername.text = "用户：" + BaseLibApp.getUserModel().getUserName()
            lnlUser.setOnClickListener { gotoUserCenterActivity() }
            // 点击货币
            tvCoin.text = "0"
            tvCoin.setOnClickListener {
                // Clicks do nothing until account info has loaded. Wallet type 1 opens the balance
                // and type 2 opens the ingots.
                accountInfo ?: return@setOnClickListener
                gotoWalletActivity(1, accountInfo?.balance!!)
            }
            // 元宝
            tvYb.text = "0"
            tvYb.setOnClickListener {
                accountInfo ?: return@setOnClickListener
                gotoWalletActivity(2, accountInfo?.ingot!!)
            }
            // 好友分享
            imgShare.setOnClickListener {
                gotoShareActivity()
            }

            // 动画
            var shakeAnimation: Animation = AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.shake
            )
            // With INFINITE the shake loops. The same Animation instance also drives bubble3,
            // ivShowReward and imgShare.
            shakeAnimation.setRepeatCount(Animation.INFINITE)
            bubble1.startAnimation(shakeAnimation)
            bubble1.setOnClickListener {
                // Before the rewarded ad is requested, the bubble flag marks the request as coming
                // from a bubble. All three bubbles do the same.
                bubble = true
                showRewardAd()
            }
            var bubbleShakeAnimation: Animation = AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.shake_vertical
            )
            bubbleShakeAnimation.setRepeatCount(Animation.INFINITE)
            bubble2.startAnimation(bubbleShakeAnimation)
            bubble2.setOnClickListener {
                bubble = true
                showRewardAd()
            }
            bubble3.startAnimation(shakeAnimation)
            bubble3.setOnClickListener {
                bubble = true
                showRewardAd()
            }
            ivShowReward.startAnimation(shakeAnimation)
            imgShare.startAnimation(shakeAnimation)
        }

    }


    override fun initAccountView() {

        // accountInfo must be non-null when this runs, or each !! throws.
        LogUtil.e(TAG, "账户余额:" + accountInfo!!.balance + ", " + accountInfo!!.ingot)
        bodyBinding {
            // Counts up from "0" to the current balance and ingots over 2000 ms.
            tvCoin.setNumberText(accountInfo!!.balance.toString(), 2000, true, "0", 0)
            tvYb.setNumberText(accountInfo!!.ingot.toString(), 2000, true, "0", 0)
            // Only the exact string "YES" shows the shaking share icon. Any other value stops the
            // animation and hides the icon.
            if ("YES" == accountInfo!!.share) {
                imgShare.setVisibility(View.VISIBLE)
                val shakeAnimation: Animation = AnimationUtils.loadAnimation(
                    applicationContext,
                    R.anim.shake
                )
                shakeAnimation.setRepeatCount(Animation.INFINITE)
                imgShare.startAnimation(shakeAnimation)
            } else {
                imgShare.clearAnimation()
                imgShare.setVisibility(View.GONE)
            }
        }

    }

    override fun showGetAwardView(reward: RewardBean) {
        bodyBinding {
            // Animates each counter from the old value to the new one over 1000 ms. For example, a
            // balance going from 50 to 80 counts between those two numbers.
            tvCoin.setNumberText(reward.newBalance.toString(), 1000, true, reward.oldBalance.toString(), 0)
            tvYb.setNumberText(reward.newIngot.toString(), 1000, true, reward.oldIngot.toString(), 0)
            val mEarnCashEntranceView = RPEarnCashEntranceView(this@SixGameActivity)
            // Each call adds a new RPEarnCashEntranceView to rlMain.
            rlMain.addView(mEarnCashEntranceView)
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
                // Clearing the container first leaves only the latest banner in it.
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
                // Clearing the container first leaves only the latest banner in it.
                bannerAdContainer.removeAllViews()
                bannerAdContainer.addView(mBannerView)
            }
        }
    }

    override fun refreshQuestionView() {
        bodyBinding {
            tvQuestion.text = questions[index].text
            tvNum.text = (index + 1).toString()

            // When showReward is true, the reward image shows and the waiting image hides.
            // Otherwise the reward image hides and the waiting image follows rewardWaiting.
            if(showReward) {
                //正常显示奖励图片
                showWaitingRewardImage(false)
                switchRewardImage(true)
            }
            else {
                switchRewardImage(false)
                //显示等待时间
                if(rewardWaiting) {
                    showWaitingRewardImage(true)
                }
                else {
                    showWaitingRewardImage(false)
                }
            }
        }
    }

    override fun showWaitingTime(time: Int) {
        // The closure receives the seconds and the activity and applies the waiting time inside
        // bodyBinding.
        bodyBinding(SixGameActivityShowWaitingTimeClosure(time, this))
    }

    override fun switchRewardImage(show: Boolean) {
        // The closure receives the flag and the activity and shows or hides the reward image.
        bodyBinding(SixGameActivitySwitchRewardImageClosure(show, this))
    }

    internal fun showWaitingRewardImage(show: Boolean) {
        // Unlike the other two closures, this one receives only the flag.
        bodyBinding(SixGameActivityShowWaitingRewardImageClosure(show))
    }

    // 刷新账户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        // ThreadMode.MAIN delivers the event on the main thread, so refreshAccountInfo is called
        // from there.
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        refreshAccountInfo()
    }

}
