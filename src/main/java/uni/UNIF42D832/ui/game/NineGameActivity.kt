/*
 * Supplies the screen-specific parts of a proverb quiz game built on GameCommonActivity, working
 * on state declared outside this class: questions, index, answerAdapter, accountInfo, showReward
 * and rewardWaiting. setAdapter must run before initGameView, because initGameView dereferences
 * answerAdapter with !!. loadQuestuons must run before it too, because initGameView reads
 * questions[index]. The other overrides update the same view binding for account totals, reward
 * animations, banner ads and the reward timer. A RefreshAmountEvent posted through EventBus
 * reloads the account data.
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
import uni.UNIF42D832.databinding.ActivityNineGameBinding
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

class NineGameActivity : GameCommonActivity<ActivityNineGameBinding, MainViewModel>() {

    companion object {
        private const val TAG = "NineGameActivity"
    }

    override fun setAdapter() {
        answerAdapter = CommonAnswerAdapter()
    }

    /**
     * The question list comes from one of two sources. If cached JSON is stored under
     * "nine_questions", the list and today's index are restored from it. Otherwise the raw proverb
     * file is parsed, shuffled and cut down to a fixed slice.
     */
    override fun loadQuestuons() {
        val value = mmkv.decodeString("nine_questions")
        val date = DateUtil.getDate()
        if (!value.isNullOrEmpty()) {
            questions = GsonUtils.fromJson(value, QuestionListBean::class.java)
            // The index key ends in today's date, so a day with no stored key reads MMKV's default
            // of 0 and restarts at the first question of the same list.
            index = mmkv.decodeInt("nine_questionIndex_$date")
        } else {
            val beans: ArrayList<QuestionBean> = GsonUtils.fromJson(
                ReadUtil.getRaw(this, R.raw.questions_proverb),
                QuestionListBean::class.java
            )
            // Shuffling before the slice is taken means each fresh load picks a different set of
            // questions, in a different order.
            CollectionUtils.shuffle(beans)
            val number = 0
            if (number > 0) {
                questions = ArrayList(beans.subList(0, number))
            } else {
                //以防万一，这里取200条题目
                val size = 200
                // Copying the subList into a new ArrayList detaches the result from the shuffled
                // source list instead of keeping a view onto it.
                questions = ArrayList(beans.subList(0, size))
            }
        }
    }

    override fun initGameView() {
        // index must be a valid position in questions, which loadQuestuons sets up.
        val question = questions[index]
        val options: MutableList<AnswerBean> = question.options as MutableList<AnswerBean>
        // This restores an earlier answer. Only the first option whose key equals question.select
        // is marked, and the break stops the search there.
        if (!question.select.isNullOrEmpty()) {
            for (option in options) {
                if (option.key == question.select) {
                    option.selected = true
                    break
                }
            }
        }
        answerAdapter!!.set(options)

        bodyBinding {
            tvQuestion.text = question.text
            // The displayed number is 1-based, so index 4 shows "5".
            tvNum.text = (index+1).toString()

            rvAnswer.run {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.VERTICAL
                }
                addItemDecoration(VerticalItemDecoration(20, context))
                adapter = answerAdapter
            }

            Glide.with(this@NineGameActivity)
                .load(BaseLibApp.getUserModel().avatar)
                .error(R.mipmap.default_head_portrait)
                .into(imgHead)
            tvUsername.text = "用户：${BaseLibApp.getUserModel().userName}"
            lnlUser.setOnClickListener {
                gotoUserCenterActivity()
            }

            // Both counters show "0" until initAccountView animates them to the real totals.
            tvCoin.text = "0"
            tvCoin.setOnClickListener {
                // Taps are ignored until accountInfo has loaded. Wallet type 1 opens with the
                // balance and type 2 with the ingot count.
                if (accountInfo == null) return@setOnClickListener
                gotoWalletActivity(1, accountInfo?.balance!!)
            }

            tvYb.text = "0"
            tvYb.setOnClickListener {
                if (accountInfo == null) return@setOnClickListener
                gotoWalletActivity(2, accountInfo?.ingot!!)
            }

            imgShare.setOnClickListener {
                gotoShareActivity()
            }

            // the shake animation is shared by bubble1, bubble3, ivShowReward and imgShare
            val animation =
                AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
            animation.repeatCount = Animation.INFINITE
            bubble1.startAnimation(animation)
            bubble1.setOnClickListener {
                // All three bubbles share this handler: it sets the shared bubble flag and then
                // requests a rewarded ad.
                bubble = true
                showRewardAd()
            }

            // bubble2 alone uses the vertical shake, and it gets its own animation instance.
            val animationVertical =
                AnimationUtils.loadAnimation(applicationContext, R.anim.shake_vertical)
            animationVertical.repeatCount = Animation.INFINITE
            bubble2.startAnimation(animationVertical)
            bubble2.setOnClickListener {
                bubble = true
                showRewardAd()
            }

            bubble3.startAnimation(animation)
            bubble3.setOnClickListener {
                bubble = true
                showRewardAd()
            }

            ivShowReward.startAnimation(animation)
            imgShare.startAnimation(animation)
        }
    }

    override fun initAccountView() {
        val balance = accountInfo!!.balance
        val ingot = accountInfo!!.ingot
        LogUtil.e(TAG, "账户余额:${balance}, $ingot")
        bodyBinding {
            // Both totals count up from 0 over 2000 ms, with scale 0.
            tvCoin.setNumberText(
                to = accountInfo!!.balance.toString(),
                duration = 2000,
                decimal = true,
                from = "0",
                scale = 0,
            )
            tvYb.setNumberText(
                to = accountInfo!!.ingot.toString(),
                duration = 2000,
                decimal = true,
                from = "0",
                scale = 0,
            )

            // The share button is shown only when share is exactly "YES". Any other value,
            // including null, stops its animation and hides it.
            if ("YES" == accountInfo!!.share) {
                imgShare.visibility = View.VISIBLE
                // A new shake animation is loaded here, so the button animates again after being
                // hidden and shown.
                val animation =
                    AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
                animation.repeatCount = Animation.INFINITE
                imgShare.startAnimation(animation)
            } else {
                imgShare.clearAnimation()
                imgShare.visibility = View.GONE
            }
        }
    }

    /**
     * The counters animate from the pre-reward values to the post-reward values over 1000 ms. For
     * example, oldBalance 100 and newBalance 150 counts from 100 up to 150.
     */
    override fun showGetAwardView(reward: RewardBean) {
        bodyBinding {
            tvCoin.setNumberText(
                to = reward.newBalance.toString(),
                duration = 1000,
                decimal = true,
                from = reward.oldBalance.toString(),
                scale = 0,
            )
            tvYb.setNumberText(
                to = reward.newIngot.toString(),
                duration = 1000,
                decimal = true,
                from = reward.oldIngot.toString(),
                scale = 0,
            )

            //增加折叠领金币悬浮窗
            val view = RPEarnCashEntranceView(this@NineGameActivity)
            // Each call adds one more entrance view to rlMain.
            rlMain.addView(view)
        }

    }

    override fun removeTopBannerAdView() {
        bodyBinding {
            topBannerAdContainer.removeAllViews()
            topBannerAdContainer.visibility = View.GONE
        }
    }

    /**
     * Existing children are cleared before the new banner is added, so the container holds only
     * this banner.
     */
    override fun showTopBannerAdView(mBannerView: WMBannerView) {
        bodyBinding {
            topBannerAdContainer.visibility = View.VISIBLE
            topBannerAdContainer?.let {
                it.removeAllViews()
                it.addView(mBannerView)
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
            // Same ordering as the top banner: the container is made visible, emptied, then given
            // the new banner.
            bannerAdContainer?.let {
                it.removeAllViews()
                it.addView(mBannerView)
            }
        }
    }

    /**
     * There are three display states. If showReward is set, the reward image shows and the waiting
     * image hides. Otherwise the reward image hides, and the waiting image shows only while
     * rewardWaiting is true.
     */
    override fun refreshQuestionView() {
        bodyBinding {
            tvQuestion.text = questions[index].text
            tvNum.text = (index + 1).toString()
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

    override fun showWaitingTime(time: Int) {
        // The time and this activity are wrapped in a closure object, which is handed to
        // bodyBinding.
        bodyBinding(NineGameActivityShowWaitingTimeClosure(time, this))
    }

    override fun switchRewardImage(show: Boolean) {
        bodyBinding(NineGameActivitySwitchRewardImageClosure(show, this))
    }

    internal fun showWaitingRewardImage(show: Boolean) {
        // Unlike the other two closures, this one receives only the flag and not the activity.
        bodyBinding(NineGameActivityShowWaitingRewardImageClosure(show))
    }

    /**
     * EventBus delivers this handler on the main thread, so refreshAccountInfo and any view
     * updates it causes run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
        refreshAccountInfo()
    }
}
