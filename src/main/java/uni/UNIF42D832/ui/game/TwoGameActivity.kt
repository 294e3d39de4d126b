/*
 * Drives a proverb quiz screen. It takes the question set from a stored JSON copy or from a
 * shuffled raw resource, and restores the answer position saved for the current date. It then
 * binds the current question, its options, the user header, the balances and the reward bubbles to
 * the layout. State used here but not declared here (questions, index, accountInfo, answerAdapter,
 * showReward, rewardWaiting, mmkv) comes from GameCommonActivity. setAdapter must have run before
 * initGameView, which reads answerAdapter with !!.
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
import uni.UNIF42D832.databinding.ActivityTwoGameBinding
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

class TwoGameActivity : GameCommonActivity<ActivityTwoGameBinding, MainViewModel>() {
    companion object {
        private const val TAG = "TwoGameActivity"
    }

    override fun setAdapter() {
        // A fresh adapter instance per call; initGameView fills it and attaches it to rvAnswer.
        answerAdapter = CommonAnswerAdapter()
    }

    override fun loadQuestuons() {
        // The saved bank under "two_questions" wins whenever it is non-empty; the raw resource is
        // read only when nothing usable is stored.
        val localQuestionsString = mmkv.decodeString("two_questions")
        // The date is part of the index key, so the answer position is stored per calendar day,
        // while the saved question order is shared across days.
        val currentDate = DateUtil.getDate()
        //变量questions中的问题都是打乱的
        if (!localQuestionsString.isNullOrEmpty()) {
            //本地有保存的题库，直接使用
            questions =
                GsonUtils.fromJson(localQuestionsString, QuestionListBean::class.java)
            //获取保存的答到第几题
            index = mmkv.decodeInt("two_questionIndex_" + currentDate)
        }else{
            //离线题库
            val questionList = GsonUtils.fromJson(
                ReadUtil.getRaw(this, R.raw.questions_proverb),
                QuestionListBean::class.java
            )
            //打乱题库
            CollectionUtils.shuffle(questionList)

            // The offline bank is shuffled before slicing, so the 200 kept questions are a random
            // subset. subList(0, 200) needs the raw file to hold at least 200 entries, and
            // ArrayList copies the slice into a new list.
            val limit = 0
            if(limit > 0){
                questions = ArrayList(questionList.subList(0, limit))
            }else {
                //如果没有设置题库大小，限制为200
                questions = ArrayList(questionList.subList(0, 200))
            }
        }
    }

    override fun initAccountView() {
        // accountInfo must already be loaded, since every read uses !!. Both figures count up from
        // "0" over 2000 ms.
        LogUtil.e(TAG, "账户余额:" + accountInfo!!.balance + ", " + accountInfo!!.ingot)
        bodyBinding {
            //账户金币和元宝金额
            tvCoin.setNumberText(accountInfo!!.balance.toString(), 2000, true, "0", 0)
            tvYb.setNumberText(accountInfo!!.ingot.toString(), 2000, true, "0", 0)

            // The share icon shakes without end only when share is exactly "YES"; otherwise its
            // animation is cleared before the view is hidden.
            if ("YES" == accountInfo!!.share) {
                imgShare.setVisibility(View.VISIBLE)

                //设置晃动动画
                val animation = AnimationUtils.loadAnimation(
                    applicationContext,
                    R.anim.shake
                ) //加载动画通过AnimationUtils.loadAnimation
                animation.setRepeatCount(Animation.INFINITE) //设置重复执行动画的次数 ，如果写成INFINITE就是无限执行
                imgShare.startAnimation(animation)
            } else {
                imgShare.clearAnimation()
                imgShare.setVisibility(View.GONE)
            }
        }
    }

    override fun initGameView() {
        // index must point inside questions. options is cast, not copied, so the selected flag is
        // set on the question's own option objects.
        val tempQuestion = questions[index]
        //显示答案列表
        val tempData = tempQuestion.options as MutableList<AnswerBean>
        // A stored select key restores an earlier choice by flagging the first option whose key
        // matches; the break stops at that option, so a duplicate key elsewhere is left unflagged.
        if(!tempQuestion.select.isNullOrEmpty()) {
            for (bean in tempData) {
                if (bean.key.equals(tempQuestion.select)) {
                    bean.selected = true
                    break
                }
            }
        }
        answerAdapter!!.set(tempData)
        //显示问题
        bodyBinding{
            tvQuestion.setText(tempQuestion.text)
            //当前题号
            tvNum.setText((index + 1).toString())

            //答案列表
            val linearLayoutManager = LinearLayoutManager(rvAnswer.context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            rvAnswer.layoutManager = linearLayoutManager
            // Each call adds another decoration to rvAnswer, so running this again on the same
            // view adds the 20 spacing once more.
            rvAnswer.addItemDecoration(VerticalItemDecoration(20, rvAnswer.context));
            //设置答案适配器
            rvAnswer.setAdapter(answerAdapter)

            //加载用户头像和用户名
            Glide.with(this@TwoGameActivity).load(BaseLibApp.getUserModel().getAvatar()).error(R.mipmap.default_head_portrait).into(imgHead)
            tvUsername.setText("用户：" + BaseLibApp.getUserModel().getUserName())
            lnlUser.setOnClickListener { gotoUserCenterActivity() }

            // Both counters start at "0". Taps do nothing until accountInfo is set; the coin tap
            // passes 1 with the balance, and the ingot tap passes 2 with the ingot amount.
            tvCoin.setText("0")
            tvCoin.setOnClickListener { v: View? ->
                if (accountInfo == null) {
                    return@setOnClickListener
                }
                gotoWalletActivity(1, accountInfo?.balance!!)
            }
            tvYb.setText("0")
            tvYb.setOnClickListener { v: View? ->
                if (accountInfo == null) {
                    return@setOnClickListener
                }
                gotoWalletActivity(2, accountInfo?.ingot!!)
            }
            imgShare.setOnClickListener { v: View? -> gotoShareActivity() }


            //设置晃动动画
            val animation = AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.shake
            )
            //加载动画通过AnimationUtils.loadAnimation
            animation.setRepeatCount(Animation.INFINITE)
            //设置重复执行动画的次数 ，如果写成INFINITE就是无限执行
            bubble1.startAnimation(animation)
            // All three bubbles share one action: setBubble(true), then showRewardAd().
            bubble1.setOnClickListener { v: View? ->
                setBubble(true)
                showRewardAd()
            }
            val animationVertical = AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.shake_vertical
            )
            animationVertical.setRepeatCount(Animation.INFINITE)
            bubble2.startAnimation(animationVertical)
            bubble2.setOnClickListener { v: View? ->
                setBubble(true)
                showRewardAd()
            }
            // bubble1, bubble3, ivShowReward and imgShare all run the same horizontal shake
            // instance, while bubble2 has its own vertical one. imgShare starts shaking here
            // whatever the share flag; initAccountView hides it when share is not "YES".
            bubble3.startAnimation(animation)
            bubble3.setOnClickListener { v: View? ->
                setBubble(true)
                showRewardAd()
            }
            ivShowReward.startAnimation(animation)
            imgShare.startAnimation(animation)
        }
    }

    override fun refreshQuestionView() {
        bodyBinding {
            // Only the question text and number change here; the option list is not rebound.
            tvQuestion.text = questions[index].text
            //当前题号
            tvNum.text = (index + 1).toString()

            // The reward area ends in one of three states: reward image shown (showReward),
            // waiting image shown (rewardWaiting only), or neither.
            if (showReward) {
                //显示打赏按钮
                showWaitingRewardImage(false)
                switchRewardImage(true)
            } else {
                switchRewardImage(false)
                if (rewardWaiting) //等待倒计时
                    showWaitingRewardImage(true)
                else showWaitingRewardImage(false)
            }
        }
    }

    override fun showWaitingTime(time: Int) {
        // The work is done by a closure object built from time and this activity and applied
        // through bodyBinding.
        bodyBinding(TwoGameActivityShowWaitingTimeClosure(time, this))
    }

    override fun switchRewardImage(show: Boolean) {
        bodyBinding(TwoGameActivitySwitchRewardImageClosure(show, this))
    }

    fun showWaitingRewardImage(show: Boolean) {
        bodyBinding(TwoGameActivityShowWaitingRewardImageClosure(show))
    }

    override fun showGetAwardView(reward: RewardBean) {
        bodyBinding {
            // Counters animate from the old to the new values over 1000 ms; for example, old
            // balance 100 and new balance 150 counts up across the 50 gained.
            tvCoin.setNumberText(reward.newBalance.toString(), 1000, true, reward.oldBalance.toString(), 0)
            tvYb.setNumberText(reward.newIngot.toString(), 1000, true, reward.oldIngot.toString(), 0)

            // Each call adds another RPEarnCashEntranceView to rlMain; nothing in this method
            // removes earlier ones.
            val earnCashEntranceView =
                RPEarnCashEntranceView(this@TwoGameActivity)
            rlMain.addView(earnCashEntranceView)
        }
    }

    /**
     * 移除顶部横幅广告视图
     */
    override fun removeTopBannerAdView(){
        bodyBinding {
            // Clearing and hiding leaves the container empty until showTopBannerAdView refills it.
            topBannerAdContainer.removeAllViews()
            topBannerAdContainer.visibility = View.GONE
        }
    }

    /**
     * 显示顶部横幅广告视图
     */
    override fun showTopBannerAdView(mBannerView: WMBannerView) {
        bodyBinding {
            topBannerAdContainer.visibility = View.VISIBLE
            // Emptying the container before adding keeps only the given banner in it, so repeated
            // calls replace the view instead of stacking it.
            topBannerAdContainer?.removeAllViews()
            topBannerAdContainer?.addView(mBannerView)
        }
    }

    /**
     * 移除底部横幅广告视图
     */
    override fun removeBottomBannerAdView(){
        bodyBinding {
            bannerAdContainer.removeAllViews()
            bannerAdContainer.visibility = View.GONE
        }
    }

    /**
     * 显示底部横幅广告视图
     */
    override fun showBottomBannerAdView(mBannerView: WMBannerView) {
        bodyBinding {
            bannerAdContainer.visibility = View.VISIBLE
            // As with the top banner, clearing first makes the bottom container hold exactly the
            // view passed in.
            bannerAdContainer?.removeAllViews()
            bannerAdContainer?.addView(mBannerView)
        }
    }

    /**
     * 监听 - 刷新余额信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        // EventBus delivers this on the main thread, so refreshAccountInfo can touch views; the
        // event's contents are not read.
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        refreshAccountInfo()
    }
}
