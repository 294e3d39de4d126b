/*
 * Runs a one-player quiz screen on top of GameCommonActivity by filling in its hooks. The question
 * list comes either from a JSON string saved in MMKV or from a shuffled raw resource file. The
 * current question's options are fed to a CommonAnswerAdapter, and the coin and ingot counters
 * animate from account and reward data. Other hooks swap banner ads in two containers and toggle
 * reward icons using the base class's showReward and rewardWaiting flags. A RefreshAmountEvent
 * received on the main thread reloads the account.
 */
package uni.UNIF42D832.ui.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.base.BaseLibApp
import com.zenlenix.utils.LogUtil
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.windmill.sdk.banner.WMBannerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityOneGameBinding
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

/**
 * Uses the shared MainViewModel. Each override only updates this layout's views, through
 * bodyBinding.
 */
class OneGameActivity : GameCommonActivity<ActivityOneGameBinding, MainViewModel>() {
    companion object {
        private const val TAG = "OneGameActivity"
    }

    override fun setAdapter() {
        answerAdapter = CommonAnswerAdapter()
    }

    override fun loadQuestuons() {
        // The saved list has one key, but the position has one key per date. On a date with no
        // stored index, MMKV's decodeInt returns its default of 0, so that day starts at the first
        // question.
        val questionString = mmkv.decodeString("one_questions")
        val date = DateUtil.getDate()
        if (!questionString.isNullOrEmpty()) {
            questions = GsonUtils.fromJson(questionString, QuestionListBean::class.java)
            index = mmkv.decodeInt("one_questionIndex_$date")
        } else {
            // Here a fresh list is read from the raw file and shuffled, and the index is left
            // unchanged. This method does not save the list or the index.
            val questionList = GsonUtils.fromJson(ReadUtil.getRaw(this, R.raw.questions_proverb), QuestionListBean::class.java)
            CollectionUtils.shuffle(questionList)
            // Because this is fixed at 0, the else branch always runs. The raw list must hold at
            // least 200 entries, or subList throws.
            val questionListLength = 0
            questions =
                if (questionListLength > 0) {
                    //自定义题目数量，否则取前200题
                    ArrayList(questionList.subList(0, questionListLength))
                } else {
                    ArrayList(questionList.subList(0, 200))
                }
        }
    }

    override fun initGameView() {
        // Requires index to be a valid position in questions. The cast requires options to already
        // be a mutable list.
        val question = questions[index]
        val questionOptionList = question.options as MutableList<AnswerBean>
        // Restores a saved answer by matching option keys. Only the first option whose key equals
        // select is marked as selected.
        if (!question.select.isNullOrEmpty()) {
            questionOptionList.firstOrNull { it.key == question.select }?.selected = true
        }
        answerAdapter!!.set(questionOptionList)

        bodyBinding {
            tvQuestion.text = question.text
            tvNum.text = (index + 1).toString()
            rvAnswer.apply {
                this.layoutManager =
                    LinearLayoutManager(this.context).apply { orientation = RecyclerView.VERTICAL }
                this.addItemDecoration(VerticalItemDecoration(20, this.context))
                this.adapter = answerAdapter
            }
            Glide.with(this@OneGameActivity).load(BaseLibApp.getUserModel().avatar)
                .error(R.mipmap.default_head_portrait).into(imgHead)
            tvUsername.text = "用户：" + BaseLibApp.getUserModel().userName
            lnlUser.setOnClickListener {
                gotoUserCenterActivity()
            }
            // These stay at "0" until initAccountView sets the real balances. Until accountInfo is
            // loaded, the click handlers do nothing.
            tvCoin.text = "0"
            tvCoin.setOnClickListener {
                accountInfo?.let { info ->
                    gotoWalletActivity(1, info.balance)
                }
            }
            tvYb.text = "0"
            tvYb.setOnClickListener {
                accountInfo?.let { info ->
                    gotoWalletActivity(2, info.ingot)
                }
            }
            imgShare.setOnClickListener { gotoShareActivity() }
            //气泡动画及点击
            var shake = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
            shake.repeatCount = Animation.INFINITE
            bubble1.startAnimation(shake)
            // Each of the three bubbles sets bubble to true and then calls showRewardAd in the
            // same way.
            bubble1.setOnClickListener { bubble=true;showRewardAd() }
            var shakeVertical = AnimationUtils.loadAnimation(applicationContext, R.anim.shake_vertical)
            shakeVertical.repeatCount = Animation.INFINITE
            bubble2.startAnimation(shakeVertical)
            bubble2.setOnClickListener { bubble=true;showRewardAd() }
            bubble3.startAnimation(shake)
            bubble3.setOnClickListener { bubble=true;showRewardAd() }
            ivShowReward.startAnimation(shake)
            imgShare.startAnimation(shake)
        }
    }

    override fun initAccountView() {
        // Requires accountInfo to be non-null, or the !! throws.
        val balance = accountInfo!!.balance
        val ingot = accountInfo!!.ingot
        LogUtil.e("OneGameActivity", "账户余额:" + balance + ", " + ingot + ", " + accountInfo!!.showRatio)
        bodyBinding {
            // Passes "0" in the slot where showGetAwardView passes the previous balance.
            tvCoin.setNumberText(accountInfo!!.balance.toString(), 2000, true, "0", 0)
            tvYb.setNumberText(accountInfo!!.ingot.toString(), 2000, true, "0", 0)
            //显示分享入口
            if ("YES" == accountInfo!!.share) {
                imgShare.visibility = View.VISIBLE
                //气泡动画
                val shake = AnimationUtils.loadAnimation(this@OneGameActivity.applicationContext, R.anim.shake)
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
            // Passes the reward's old and new values, so the counters move from the previous
            // amount to the updated one over 1000 ms.
            tvCoin.setNumberText(reward.newBalance.toString(), 1000, true, reward.oldBalance.toString(), 0)
            tvYb.setNumberText(reward.newIngot.toString(), 1000, true, reward.oldIngot.toString(), 0)
            //显示领奖
            val rpView = RPEarnCashEntranceView(this@OneGameActivity)
            rlMain.addView(rpView)
        }
    }

    /**
     * Updates only the question text and its number. The answer adapter is not rebound here.
     */
    override fun refreshQuestionView() {
        bodyBinding {
            tvQuestion.text = questions[index].text
            tvNum.text = (index + 1).toString()
            //当前展示奖励中，下一题不展示仍为等待金币数量的图标
            if (showReward) {
                showWaitingRewardImage(false)
                switchRewardImage(true)
            } else {
                //隐藏奖励图标，按是否等待奖励切换等待图标
                switchRewardImage(false)
                if (rewardWaiting) {
                    showWaitingRewardImage(true)
                } else {
                    showWaitingRewardImage(false)
                }
            }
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
                //removeAllViews去除旧的广告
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
                //removeAllViews去除旧的广告
                bannerAdContainer.removeAllViews()
                bannerAdContainer.addView(mBannerView)
            }
        }
    }

    override fun showWaitingTime(time:Int) {
        // Passes the time and this activity to a closure object, which bodyBinding runs on the
        // binding.
        bodyBinding(OneGameActivityShowWaitingTimeClosure(time,this@OneGameActivity))
    }

    override fun switchRewardImage(show: Boolean) {
        bodyBinding(OneGameActivitySwitchRewardImageClosure(show,this@OneGameActivity))
    }
    /**
     * Not an override, and within this class only refreshQuestionView calls it.
     */
    fun showWaitingRewardImage(show: Boolean) {
        bodyBinding(OneGameActivityShowWaitingRewardImageClosure(show))
    }

    /**
     * 刷新账户金币、元宝余额数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        // Because EventBus delivers this on the main thread, refreshAccountInfo can update views
        // directly.
        refreshAccountInfo()
    }
}
