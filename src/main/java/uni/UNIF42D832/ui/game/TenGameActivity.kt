/*
 * Runs a daily proverb quiz screen with a user header, wallet counters, floating reward bubbles
 * and top and bottom banner slots. loadQuestuons fills the inherited questions list and index, and
 * initGameView then binds the current question and wires every click. Account and reward data
 * reach the screen through initAccountView, showGetAwardView and onRefreshAmountEvent.
 * Reward-image state comes from the inherited showReward and rewardWaiting flags, which
 * refreshQuestionView reads after the index moves.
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
import uni.UNIF42D832.databinding.ActivityTenGameBinding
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

class TenGameActivity : GameCommonActivity<ActivityTenGameBinding, MainViewModel>() {

    override fun setAdapter() {
        answerAdapter = CommonAnswerAdapter()
    }

    override fun loadQuestuons(){
        // A saved list means a paper was already built, so the else branch reuses it rather than
        // reshuffling.
        val listJson = mmkv.decodeString("ten_questions")

        val date = DateUtil.getDate()
        if (listJson.isNullOrEmpty()) {
            val suggests =
                GsonUtils.fromJson(
                    ReadUtil.getRaw(
                        this@TenGameActivity,
                        R.raw.questions_proverb
                    ),
                    QuestionListBean::class.java
            )

            // 试卷乱序
            CollectionUtils.shuffle(suggests)

            // Fixed at 0, so the else branch runs and takes the first 200 shuffled questions; the
            // raw list needs at least 200 entries or subList throws IndexOutOfBoundsException.
            val questListSize: Int = 0

            questions = if (questListSize > 0) {
                ArrayList(suggests.subList(0, questListSize))
            } else {
                ArrayList(suggests.subList(0, 200))
            }
        } else {

            questions = GsonUtils.fromJson(
                listJson,
                QuestionListBean::class.java
            )
            // The key carries today's date, so progress is per day; on a new date MMKV finds no
            // key and returns 0, restarting at the first question of the saved list.
            index = mmkv.decodeInt("ten_questionIndex_" + date)
        }
    }

    override fun initGameView(){
        val question = questions[index]
        // Restores a saved answer: if select is "B" and the keys are A, B, C, only B is marked,
        // and break stops at the first match.
        val optionList = question.options as MutableList<AnswerBean>
        val select = question.select
        if (!select.isNullOrEmpty()) {
            for (option in optionList) {
                if (option.key == select) {
                    option.selected = true
                    break
                }
            }
        }
        answerAdapter!!.set(optionList)
        bodyBinding {
            tvQuestion.text = question.text
            tvNum.text = (index + 1).toString()

            val rvContext = rvAnswer.context
            rvAnswer.apply {
                layoutManager = LinearLayoutManager(rvContext).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                addItemDecoration(
                    VerticalItemDecoration(mSpaceHeightInPixel = 5, context = rvContext)
                )
                adapter = answerAdapter
            }
            Glide.with(this@TenGameActivity)
                .load(BaseLibApp.getUserModel().avatar)
                .error(R.mipmap.default_head_portrait)
                .into(imgHead)

            tvUsername.text = "用户：" + BaseLibApp.getUserModel().userName
            lnlUser.setOnClickListener {
                gotoUserCenterActivity()
            }

            // Counters start at "0" until initAccountView animates in the real amounts.
            tvCoin.text = "0"
            // Taps are ignored until accountInfo has loaded; type 1 opens the wallet with balance
            // and type 2, below, with ingot.
            tvCoin.setOnClickListener {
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

            // One infinite shake Animation instance is shared by bubble1, bubble3, ivShowReward
            // and imgShare; bubble2 gets the vertical variant.
            val operatingAnim: Animation =
                AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
            operatingAnim.repeatCount = Animation.INFINITE //设置动画执行的次数
            bubble1.startAnimation(operatingAnim)
            // All three bubbles set the inherited bubble flag before showRewardAd, so later
            // handling sees the request as coming from a bubble.
            bubble1.setOnClickListener {
                bubble = true
                showRewardAd()
            }

            val operatingAnimVertical: Animation =
                AnimationUtils.loadAnimation(applicationContext, R.anim.shake_vertical)
            operatingAnimVertical.repeatCount = Animation.INFINITE //设置动画执行的次数
            bubble2.startAnimation(operatingAnimVertical)

            bubble2.setOnClickListener {
                bubble = true
                showRewardAd()
            }

            bubble3.startAnimation(operatingAnim)
            bubble3.setOnClickListener {
                bubble = true
                showRewardAd()
            }

            ivShowReward.startAnimation(operatingAnim)

            imgShare.startAnimation(operatingAnim)
        }

    }


    override fun initAccountView() {
        LogUtil.e(TAG, "账户余额:"+accountInfo!!.balance+", "+accountInfo!!.ingot)
        bodyBinding {
            // The fourth argument is "0" here, where showGetAwardView passes the old amount in the
            // same position.
            tvCoin.setNumberText(accountInfo!!.balance.toString(), 2000, true, "0", 0)
            tvYb.setNumberText(accountInfo!!.ingot.toString(), 2000, true, "0", 0)

            // Only the exact string "YES" shows the share icon; any other value, null included,
            // hides it and stops its shake.
            if ("YES" == accountInfo!!.share) {
                imgShare.visibility = View.VISIBLE
                val operatingAnim: Animation =
                    AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
                operatingAnim.repeatCount = Animation.INFINITE //设置动画执行的次数
                imgShare.startAnimation(operatingAnim)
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
            // A new entrance view is added to rlMain on every reward.
            val rewardView = RPEarnCashEntranceView(this@TenGameActivity)
            rlMain.addView(rewardView)
        }
    }

    override fun removeTopBannerAdView(){
        bodyBinding {
            topBannerAdContainer.removeAllViews()
            topBannerAdContainer.visibility = View.GONE
        }
    }
    /**
     * Shown first, then emptied before adding, so the slot never holds more than one banner.
     */
    override fun showTopBannerAdView(mBannerView: WMBannerView){
        bodyBinding {
            topBannerAdContainer.visibility = View.VISIBLE

            if (topBannerAdContainer != null) {
                topBannerAdContainer.removeAllViews()
                topBannerAdContainer.addView(mBannerView)
            }
        }
    }

    override fun removeBottomBannerAdView(){
        bodyBinding {
            bannerAdContainer.removeAllViews()
            bannerAdContainer.visibility = View.GONE
        }
    }

    /**
     * Same replace-in-place pattern as the top slot.
     */
    override fun showBottomBannerAdView(mBannerView: WMBannerView){
        bodyBinding {
            bannerAdContainer.visibility = View.VISIBLE

            if (bannerAdContainer != null) {
                bannerAdContainer.removeAllViews()
                bannerAdContainer.addView(mBannerView)
            }
        }
    }

    override fun refreshQuestionView(){
        bodyBinding {
            tvQuestion.text = questions[index].text
            tvNum.text = (index + 1).toString()

            // Both flags are force-unwrapped, so they must be set before this runs. With
            // showReward true the reward image shows and the waiting image hides; otherwise the
            // waiting image shows only while rewardWaiting is true.
            if (showReward!!) {
                showWaitingRewardImage(false)
                switchRewardImage(true)
            } else {
                switchRewardImage(false)
                if (rewardWaiting!!) {
                    showWaitingRewardImage(true)
                } else {
                    showWaitingRewardImage(false)
                }
            }
        }
    }

    override fun showWaitingTime(time: Int){
        // Delegates to a closure object that gets the time and this activity.
        bodyBinding(TenGameActivityShowWaitingTimeClosure(time, this))
    }

    override fun switchRewardImage(show: Boolean){
        bodyBinding(TenGameActivitySwitchRewardImageClosure(show, this))
    }

    fun showWaitingRewardImage(show: Boolean){
        bodyBinding(TenGameActivityShowWaitingRewardImageClosure(show))
    }

    /**
     * EventBus delivers on the main thread, so refreshAccountInfo may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        // 接收到分发的刷新数据的事件
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        refreshAccountInfo()
    }

    companion object {
        private const val TAG = "TenGameActivity"
    }
}
