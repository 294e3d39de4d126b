/*
 * Runs one quiz game screen built on GameCommonActivity. Questions come from a cached JSON string,
 * or else from a shuffled raw resource file. The screen shows the current question with its answer
 * list, plus the user's avatar and name, two balances, a share icon and three shaking bubbles that
 * open a rewarded ad. Account data and rewards arrive later through the base class's override
 * hooks and a RefreshAmountEvent subscription, and these update the same bound views.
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
import uni.UNIF42D832.databinding.ActivityWordsGameBinding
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

class WordsGameActivity : GameCommonActivity<ActivityWordsGameBinding, MainViewModel>() {

  override fun setAdapter() {
    answerAdapter = CommonAnswerAdapter()
  }

  override fun loadQuestuons() {
    // 获取本地缓存题库
    val strQuestions = mmkv.decodeString("words_questions")
    val date = DateUtil.getDate()
    if (!strQuestions.isNullOrEmpty()) {
      questions = GsonUtils.fromJson(strQuestions, QuestionListBean::class.java)
      // 获取当前游戏开始的题目序号，下标从0开始
      index = mmkv.decodeInt("words_questionIndex_$date")
    } else {
      val questions = GsonUtils.fromJson(
        ReadUtil.getRaw(this, R.raw.questions_proverb), QuestionListBean::class.java
      )
      CollectionUtils.shuffle(questions)
      // 取一份作为题库
      val num = 0
      if (num > 0) {
        this.questions = ArrayList(questions.subList(0, num))
      } else {
        // The raw file must hold at least 200 questions, or subList throws. Only the first 200 of
        // the shuffled list are kept.
        this.questions = ArrayList(questions.subList(0, 200))
      }
    }
  }

  override fun initGameView() {
    // This needs questions to be filled and index to be within its bounds, so loadQuestuons must
    // run before this method.
    val question = questions[index]
    // 上次选过答案的，需要再次选上
    val answerList = question.options as MutableList<AnswerBean>
    // Only the first option whose key equals the saved select value is marked, and the loop stops
    // there.
    if (!question.select.isNullOrEmpty()) {
      for (answer in answerList) {
        if (answer.key == question.select) {
          answer.selected = true
          break
        }
      }
    }
    answerAdapter!!.set(answerList)
    bodyBinding {
      tvQuestion.text = question.text
      // tvNum shows the question's 1-based number and tvNum2 the 0-based index, so on the third
      // question they read 3 and 2.
      tvNum.text = (index + 1).toString()
      tvNum2.text = index.toString()

      val layoutManager = LinearLayoutManager(rvAnswer.context)
      layoutManager.orientation = LinearLayoutManager.VERTICAL
      rvAnswer.layoutManager = layoutManager
      rvAnswer.addItemDecoration(
        VerticalItemDecoration(
          20,
          rvAnswer.context
        )
      )
      rvAnswer.adapter = answerAdapter

      // 用户头像等
      Glide.with(this@WordsGameActivity).load(BaseLibApp.getUserModel().avatar).error(R.mipmap.default_head_portrait).into(imgHead)
      tvUsername.text = "用户：${BaseLibApp.getUserModel().userName}"
      lnlUser.setOnClickListener {
        gotoUserCenterActivity()
      }
      // The balances start at "0" until initAccountView runs with account data.
      tvCoin.text = "0"
      tvCoin.setOnClickListener {
        // accountInfo stays null until the account has loaded, so a tap before then does nothing.
        if (null == accountInfo) {
          return@setOnClickListener
        }
        // Wallet type 1 opens with the coin balance and type 2 with the ingot amount.
        gotoWalletActivity(1, accountInfo!!.balance)
      }
      tvYb.text = "0"
      tvYb.setOnClickListener {
        if (null == accountInfo) {
          return@setOnClickListener
        }
        gotoWalletActivity(2, accountInfo!!.ingot)
      }
      imgShare.setOnClickListener {
        gotoShareActivity()
      }

      val shakeAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
      shakeAnim.repeatCount = Animation.INFINITE
      bubble1.startAnimation(shakeAnim)
      // All three bubbles behave the same way: each calls setBubble(true) and then shows the
      // rewarded ad.
      bubble1.setOnClickListener {
        setBubble(true)
        // 点击后直接弹出激励视频广告
        showRewardAd()
      }
      val shakeVerticalAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.shake_vertical)
      shakeVerticalAnim.repeatCount = Animation.INFINITE
      bubble2.startAnimation(shakeVerticalAnim)
      bubble2.setOnClickListener {
        setBubble(true)
        // 点击后直接弹出激励视频广告
        showRewardAd()
      }
      // The single shakeAnim instance drives bubble1, bubble3, ivShowReward and imgShare.
      bubble3.startAnimation(shakeAnim)
      bubble3.setOnClickListener {
        setBubble(true)
        // 点击后直接弹出激励视频广告
        showRewardAd()
      }
      ivShowReward.startAnimation(shakeAnim)
      imgShare.startAnimation(shakeAnim)
    }
  }

  override fun initAccountView() {
    // 账户信息
    val balance = accountInfo!!.balance
    LogUtil.e(TAG, "账户余额:$balance, ${accountInfo!!.ingot}")
    bodyBinding {
      // This makes the same setNumberText call as showGetAwardView, but with "0" and 2000 where
      // that method passes the old amount and 1000.
      tvCoin.setNumberText(accountInfo!!.balance.toString(), 2000, true, "0", 0)
      tvYb.setNumberText(accountInfo!!.ingot.toString(), 2000,true, "0", 0)
      // The share icon shows only when share equals exactly "YES". In any other case its animation
      // is cleared before it is hidden.
      if ("YES" == accountInfo!!.share) {
        imgShare.visibility = View.VISIBLE
        val shakeAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
        shakeAnim.repeatCount = Animation.INFINITE
        imgShare.startAnimation(shakeAnim)
      } else {
        imgShare.clearAnimation()
        imgShare.visibility = View.GONE
      }
    }
  }

  override fun showGetAwardView(reward: RewardBean) {
    bodyBinding {
      tvCoin.setNumberText(reward.newBalance.toString(), 1000,true, "${reward.oldBalance}", 0)
      tvYb.setNumberText(reward.newIngot.toString(), 1000,true, "${reward.oldIngot}", 0)
      // 领取奖励界面
      val rpEarnCashEntranceView = RPEarnCashEntranceView(this@WordsGameActivity)
      // Each call adds a new RPEarnCashEntranceView on top of rlMain.
      rlMain.addView(rpEarnCashEntranceView)
    }
  }

  override fun refreshQuestionView() {
    bodyBinding {
      tvQuestion.text = questions[index].text
      tvNum.text = (index + 1).toString()
      tvNum2.text = index.toString()

      // 是否更新/等待 领取奖励图片
      if (showReward) {
        // 需要显示领取奖励界面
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

  override fun removeTopBannerAdView() {
    bodyBinding {
      topBannerAdContainer.removeAllViews()
      topBannerAdContainer.visibility = View.GONE
    }
  }

  override fun showTopBannerAdView(mBannerView: WMBannerView) {
    bodyBinding {
      topBannerAdContainer.visibility = View.VISIBLE
      // Clearing the container before adding the banner leaves it holding only the newest banner.
      topBannerAdContainer?.let { adLayout ->
        adLayout.removeAllViews()
        adLayout.addView(mBannerView)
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
      bannerAdContainer?.let { adLayout ->
        adLayout.removeAllViews()
        adLayout.addView(mBannerView)
      }
    }
  }

  override fun showWaitingTime(time: Int) {
    // The view work is handed to a closure object that holds the time and this activity.
    bodyBinding(WordsGameActivityShowWaitingTimeClosure(time, this))
  }

  override fun switchRewardImage(show: Boolean) {
    bodyBinding(WordsGameActivitySwitchRewardImageClosure(show, this))
  }

  internal fun showWaitingRewardImage(show: Boolean) {
    bodyBinding(WordsGameActivityShowWaitingRewardImageClosure(show))
  }

  /**
   * EventBus delivers this on the main thread, so refreshAccountInfo can go on to update views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onRefreshAmountEvent(event: RefreshAmountEvent) {
    LogUtil.e(TAG, "刷新事件，刷新账户余额信息")
    refreshAccountInfo()
  }

  companion object {
    private const val TAG = "WordsGameActivity"
  }
}
