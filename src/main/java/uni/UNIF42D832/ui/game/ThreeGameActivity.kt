/*
 * Runs a proverb quiz screen on top of GameCommonActivity, which owns the question list, current
 * index, adapter, account info and reward state that these overrides read and fill. loadQuestuons
 * must run before initGameView, because initGameView indexes into the question list. On a first
 * run it reads the bundled raw file and shuffles it; otherwise it restores the cached list and the
 * day's index. Account figures, reward results and banner ads arrive through the other overrides
 * and update the same bound views. EventBus refresh events on the main thread trigger a reload of
 * the balance.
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
import uni.UNIF42D832.databinding.ActivityThreeGameBinding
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

class ThreeGameActivity : GameCommonActivity<ActivityThreeGameBinding, MainViewModel>() {
    companion object {
        private const val TAG = "ThreeGameActivity"
    }

    override fun setAdapter() {
        setAnswerAdapter(CommonAnswerAdapter())
    }

    /**
     * Reads a cached question list under the "three_questions" key. If nothing is cached, it
     * builds a fresh random set from the raw resource instead.
     */
    override fun loadQuestuons() {
        val questionsStr =
            getMmkv().decodeString("three_questions")
        val date = DateUtil.getDate()

        if (questionsStr.isNullOrEmpty()) {
            val questionStr =
                ReadUtil.getRaw(this, R.raw.questions_proverb)
            val list = GsonUtils.fromJson(
                questionStr,
                QuestionListBean::class.java
            )
            //打乱顺序
            CollectionUtils.shuffle(list)

            val limit = 0
            if (limit > 0) {
                setQuestions(ArrayList(list.subList(0, limit)))
            } else {
                // limit is the constant 0, so this branch always runs and keeps the first 200
                // shuffled questions.
                setQuestions(ArrayList(list.subList(0, 200)))
            }

        } else {
            val list = GsonUtils.fromJson(
                questionsStr,
                QuestionListBean::class.java
            )


            // Only the restored path sets the index. Its key includes today's date, so progress
            // saved on an earlier day is not read back.
            setQuestions(list)

            //当前做到第几题
            setIndex(getMmkv().decodeInt("three_questionIndex_${date}"))
        }
    }

    override fun initGameView() {
        // The current question comes from the index that loadQuestuons set, so that call has to
        // come first.
        val question = getQuestions()[getIndex()]

        val list = question.options as MutableList<AnswerBean>
        // Re-marks the option whose key equals the stored selection, so an already answered
        // question shows its choice. With no match, find returns null and nothing is marked.
        if (!question.select.isNullOrEmpty()) {
            list.find { it.key == question.select }?.selected = true
        }
        getAnswerAdapter()!!.set(list)

        bodyBinding {
            tvQuestion.text = question.text
            tvNum.text = (getIndex() + 1).toString()
            rvAnswer.layoutManager =
                LinearLayoutManager(rvAnswer.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            // Adds a 20-unit vertical gap between answer rows.
            val decor = VerticalItemDecoration(20, rvAnswer.context)
            rvAnswer.addItemDecoration(decor)
            rvAnswer.adapter = getAnswerAdapter()

            Glide.with(this@ThreeGameActivity)
                .load(BaseLibApp.getUserModel().avatar)
                .error(R.mipmap.default_head_portrait)
                .into(imgHead)
            tvUsername.text = "用户：${BaseLibApp.getUserModel().userName}"
            lnlUser.setOnClickListener {
                gotoUserCenterActivity()
            }

            // Both counters start at "0" until initAccountView fills in the real figures.
            tvCoin.text = "0"
            tvCoin.setOnClickListener {
                // Account info may not be loaded yet. The click is ignored until it is, and only
                // then is the wallet opened with type 1 for balance or 2 for ingot.
                if (null == getAccountInfo()) return@setOnClickListener
                gotoWalletActivity(1, getAccountInfo()?.balance!!)
            }
            tvYb.text = "0"
            tvYb.setOnClickListener {
                if (null == getAccountInfo()) return@setOnClickListener
                gotoWalletActivity(2, getAccountInfo()?.ingot!!)
            }
            imgShare.setOnClickListener {
                gotoShareActivity()
            }

            // One Animation object is shared by bubble1, bubble3, ivShowReward and imgShare, so
            // they run the same infinite shake. bubble2 uses the separate vertical shake.
            val mAnimation = AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.shake
            )
            // 无限重复
            mAnimation.setRepeatCount(Animation.INFINITE)
            bubble1.startAnimation(mAnimation)
            bubble1.setOnClickListener {
                // Every bubble does the same thing: it flags the bubble source, then shows a
                // rewarded ad.
                setBubble(true)
                showRewardAd()
            }

            val mAnimationVertical = AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.shake_vertical
            )
            // 无限重复
            mAnimationVertical.setRepeatCount(Animation.INFINITE)
            bubble2.startAnimation(mAnimationVertical)
            bubble2.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }
            bubble3.startAnimation(mAnimation)
            bubble3.setOnClickListener {
                setBubble(true)
                showRewardAd()
            }

            ivShowReward.startAnimation(mAnimation)
            imgShare.startAnimation(mAnimation)
        }
    }

    override fun initAccountView() {
        // Assumes account info is non-null here, unlike the click handlers that check for null.
        LogUtil.e(
            TAG,
            "账户余额:${getAccountInfo()!!.balance}, ${getAccountInfo()!!.ingot}"
        )
        bodyBinding {
            // Animates each counter from "0" up to the account value, with 2000 as the
            // setNumberText duration argument.
            tvCoin.setNumberText(
                "${getAccountInfo()!!.balance}",
                2000,
                true,
                "0",
                0
            )
            tvYb.setNumberText(
                "${getAccountInfo()!!.ingot}",
                2000,
                true,
                "0",
                0
            )
            // The share icon shows and shakes only when the share field is exactly "YES".
            // Otherwise its animation is cleared before it is hidden.
            if (("YES" == getAccountInfo()!!.share)) {
                imgShare.visibility = View.VISIBLE
                val mAnimation =
                    AnimationUtils.loadAnimation(
                        applicationContext,
                        R.anim.shake
                    )
                // 无限重复
                mAnimation.setRepeatCount(Animation.INFINITE)
                imgShare.startAnimation(mAnimation)
            } else {
                imgShare.clearAnimation()
                imgShare.visibility = View.GONE
            }
        }
    }

    /**
     * Animates balance and ingot from the old reward values to the new ones, so an oldBalance of
     * 10 and a newBalance of 25 counts up from 10 to 25.
     */
    override fun showGetAwardView(reward: RewardBean) {
        bodyBinding {
            tvCoin.setNumberText(
                "${reward.newBalance}",
                1000,
                true,
                reward.oldBalance.toString(),
                0
            )
            tvYb.setNumberText(
                "${reward.newIngot}",
                1000,
                true,
                reward.oldIngot.toString(),
                0
            )

            val earnCashEntranceView = RPEarnCashEntranceView(this@ThreeGameActivity)
            // Adds a new entrance view to rlMain on each reward.
            rlMain.addView(earnCashEntranceView)
        }
    }

    override fun removeTopBannerAdView() {
        bodyBinding {
            // The containers are nullable binding fields, and the safe calls skip the work when a
            // container is absent.
            topBannerAdContainer?.removeAllViews()
            topBannerAdContainer?.visibility = View.GONE
        }
    }

    override fun showTopBannerAdView(mBannerView: WMBannerView) {
        bodyBinding {
            // Clears any previous children before adding, so the container holds only the newest
            // banner.
            topBannerAdContainer?.visibility = View.VISIBLE
            topBannerAdContainer?.let {
                it.removeAllViews()
                it.addView(mBannerView)
            }
        }
    }

    override fun removeBottomBannerAdView() {
        bodyBinding {
            bannerAdContainer?.removeAllViews()
            bannerAdContainer?.visibility = View.GONE
        }
    }

    override fun showBottomBannerAdView(mBannerView: WMBannerView) {
        bodyBinding {
            bannerAdContainer?.visibility = View.VISIBLE
            bannerAdContainer?.let {
                it.removeAllViews()
                it.addView(mBannerView)
            }
        }
    }

    /**
     * Updates the question text and number without rebuilding the list or listeners. For example,
     * index 4 shows "5".
     */
    override fun refreshQuestionView() {
        bodyBinding {
            tvQuestion.text = getQuestions()[getIndex()].text
            tvNum.text = (getIndex() + 1).toString()
            // Reward images are exclusive. When a reward is showing, the ready image is on and the
            // waiting image is off. Otherwise the ready image is off, and the waiting image shows
            // only while getRewardWaiting is true.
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
        bodyBinding(ThreeGameActivityShowWaitingTimeClosure(time, this))
    }

    override fun switchRewardImage(show: Boolean) {
        bodyBinding(ThreeGameActivitySwitchRewardImageClosure(show, this))
    }

    internal fun showWaitingRewardImage(show: Boolean) {
        bodyBinding(ThreeGameActivityShowWaitingRewardImageClosure(show))
    }

    /**
     * EventBus delivers this on the main thread, so refreshAccountInfo can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        refreshAccountInfo()
    }
}
