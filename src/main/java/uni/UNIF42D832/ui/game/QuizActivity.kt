/*
 * Runs a quiz game screen: it loads a question list, shows one question with its answer options,
 * and moves back and forth through the list by `index`. The list comes from a JSON string saved in
 * MMKV or, when nothing is saved, from a shuffled raw resource. `loadQuestuons` must fill
 * `questions` before `initGameView` or `refreshQuestionView` read `questions.get(index)`. When an
 * unseen question is answered correctly, the next button is blocked by a five-second
 * `countDownTimer` while a reward ad is shown. The screen also shows account balances, reward
 * bubbles and banner ad containers, using state such as `accountInfo`, `showReward` and
 * `rewardWaiting`.
 */
package uni.UNIF42D832.ui.game

import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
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
import uni.UNIF42D832.databinding.ActivityMainBinding
import uni.UNIF42D832.event.RefreshAmountEvent
import uni.UNIF42D832.ui.adapter.QuizAnswerAdapter
import uni.UNIF42D832.ui.bean.AnswerBean
import uni.UNIF42D832.ui.bean.QuestionBean
import uni.UNIF42D832.ui.bean.QuestionListBean
import uni.UNIF42D832.ui.bean.RewardBean
import uni.UNIF42D832.ui.viewmodel.MainViewModel
import uni.UNIF42D832.utils.DateUtil
import uni.UNIF42D832.utils.ReadUtil

//QUIZ游戏
class QuizActivity : GameCommonActivity<ActivityMainBinding, MainViewModel>() {
    companion object {
        private const val TAG = "QuizActivity"
    }
    /**
     * `initGameView` uses this adapter through `answerAdapter!!`, so this must run before it.
     */
    override fun setAdapter() {
        answerAdapter = QuizAnswerAdapter()
    }

    override fun loadQuestuons(){
        // A saved list takes priority over the raw file. The position key includes today's date,
        // so on a new day the position saved on an earlier day is not read.
        val questionListStr =  mmkv.decodeString("quiz_questions")
        val todayStr = DateUtil.getDate()
        if (!questionListStr.isNullOrEmpty()){
            questions = GsonUtils.fromJson(questionListStr, QuestionListBean::class.java)
            index = mmkv.decodeInt("quiz_questionIndex_" + todayStr)
        }
        else{

            //shuffle
            val jsonStr = ReadUtil.getRaw(this, R.raw.questions)
            val list = GsonUtils.fromJson(jsonStr, QuestionListBean::class.java)
            // Shuffling here gives a fresh load a new question order each time.
            CollectionUtils.shuffle(list)

            //题目总条数，超出1-99时取100
            val min = 1
            val max = 100
            var count = 0
            // `count` starts at 0, which is below `min`, so this branch sets it to `max` and the
            // first 100 shuffled questions are taken.
            if (count < min || count >= max) {
                count = max
            }
            // `subList` only returns a view of `list`, so it is copied into its own `ArrayList`.
            questions = ArrayList(list.subList(0, count))
        }
    }

    override fun initGameView(){
        // `index` must be a valid position in `questions` here, whether it came from MMKV or is
        // the initial value.
        var question:QuestionBean = questions.get(index)
        val answers:MutableList<AnswerBean> = question.options as MutableList<AnswerBean>

        //恢复上次选择的答案
        if (!question.select.isNullOrEmpty()) {
            // The option whose `key` equals the stored `select` is marked again. If no key
            // matches, nothing is marked.
            val answerOld = answers.find { it.key == question.select }
            answerOld?.selected = true
        }

        answerAdapter!!.set(answers)
        bodyBinding(
            fun(b: ActivityMainBinding) {
                //显示题干
                b.txtTitle.text = question.text
                // For example, `index` 0 out of 100 questions shows "1/100".
                b.txtQuizeNum.text = ""+(index+1)+"/"+questions.size

                //显示回答
                b.rvAnswer.apply {
                    layoutManager = LinearLayoutManager(context).apply {
                        orientation = LinearLayoutManager.VERTICAL
                    }
                    adapter = answerAdapter
                }

                b.imgBack.setOnClickListener {
                    //回退一题
                    if (index > 0){
                        index--

                        //回退逻辑
                        countDownTimer.cancel()
                        refreshView(false)
                    }
                }

                b.imgNext.setOnClickListener {
                    // A selection is needed first. It counts as correct only when `selectedItem`
                    // equals the question's `answer`; any other value shows a retry message.
                    if (CheckUtil.isNotEmpty(selectedItem)) {
                        if (selectedItem == questions.get(index).answer) {
                            val question =  questions.get(index)
                            //答案正确，判断本题目是否重复，如果题目已经看过，直接跳转到下一题
                            if (question.hasSee){
                                showNext(false)
                            }
                            //否则等待倒计时并展示激励广告
                            else{
                                //下一题按钮不可点击，等待5秒
                                bodyBinding.imgNext.isClickable = false
                                countDownTimer.start()
                                showRewardAd()
                            }
                        }
                        else {
                            snackBar("请重新作答")
                        }

                    } else {
                        snackBar("请选择答案")
                    }
                }

                //--------------------------按钮设置---------------------------
                //用户资料拉取
                Glide.with(this@QuizActivity).load(BaseLibApp.getUserModel().avatar)
                    .error(R.mipmap.default_head_portrait)
                    .into(b.imgHead)
                b.tvUsername.text = "用户：" + BaseLibApp.getUserModel().userName


                b.lnlUser.setOnClickListener {
                    gotoUserCenterActivity()
                }

                // Both counters show "0" until `initAccountView` writes the real account values.
                b.tvCoin.text = "0"
                b.tvCoin.setOnClickListener {
                    // Taps are ignored while `accountInfo` is still null. Wallet type 1 is opened
                    // with `balance` and type 2 with `ingot`.
                    val accountInfo = accountInfo ?: return@setOnClickListener
                    gotoWalletActivity(1, accountInfo.balance)
                }

                b.tvYb.text = "0"
                b.tvYb.setOnClickListener {
                    val accountInfo = accountInfo ?: return@setOnClickListener
                    gotoWalletActivity(2, accountInfo.ingot)
                }

                b.imgShare.setOnClickListener{
                    gotoShareActivity()
                }

                //闪动动画
                val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
                animation.setRepeatCount(Animation.INFINITE)
                b.bubble1.startAnimation(animation)
                b.bubble1.setOnClickListener {
                    // Every bubble does the same thing: it calls `setBubble(true)` and then
                    // requests a reward ad.
                    setBubble(true)
                    showRewardAd()
                }

                //上下闪动动画
                val animationVertical = AnimationUtils.loadAnimation(applicationContext, R.anim.shake_vertical)
                animationVertical.setRepeatCount(Animation.INFINITE)
                b.bubble2.startAnimation(animationVertical)
                b.bubble2.setOnClickListener {
                    setBubble(true)
                    showRewardAd()
                }

                b.bubble3.startAnimation(animation)
                b.bubble3.setOnClickListener {
                    setBubble(true)
                    showRewardAd()
                }

                // 右侧中间显示激励图
                b.ivShowReward.startAnimation(animation)

                //分享图标
                b.imgShare.startAnimation(animation)
            }
        )
    }

    override fun initAccountView(){
        // `accountInfo` must already be loaded, because every access here uses `!!`.
        var balance = accountInfo!!.balance
        LogUtil.e(TAG, "账户余额:" + balance + ", " + accountInfo!!.ingot)
        bodyBinding(
            fun(b: ActivityMainBinding) {
                b.tvCoin.setNumberText(""+accountInfo!!.balance, 2000, true, "0", 0)
                b.tvYb.setNumberText(""+accountInfo!!.ingot, 2000, true, "0", 0)

                // Only the exact string "YES" shows the share icon. Any other value, null
                // included, stops its animation and hides it.
                if ("YES" == accountInfo!!.share){
                    b.imgShare.visibility = View.VISIBLE
                    var animation = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
                    animation.setRepeatCount(Animation.INFINITE)
                    b.imgShare.startAnimation(animation)
                }
                else{
                    b.imgShare.clearAnimation()
                    b.imgShare.visibility = View.GONE
                }
            }
        )
    }

    override fun showGetAwardView(reward: RewardBean) {
        // The view work is done by a closure object that is given the reward and this activity.
        bodyBinding(QuizActivityShowGetAwardViewClosure(reward, this))
    }

    override fun removeTopBannerAdView() {
        bodyBinding(
            fun(b: ActivityMainBinding) {
                // The views are removed before the container is hidden, so a later
                // `showTopBannerAdView` call starts from an empty container.
                b.topBannerAdContainer.removeAllViews()
                b.topBannerAdContainer.visibility = View.GONE
            }
        )
    }

    override fun showTopBannerAdView(mBannerView: WMBannerView) {
        bodyBinding(QuizActivityShowTopBannerAdViewClosure(mBannerView))
    }

    override fun removeBottomBannerAdView() {
        bodyBinding(
            fun(b: ActivityMainBinding) {
                b.bannerAdContainer.removeAllViews()
                b.bannerAdContainer.visibility = View.GONE
            }
        )
    }
    override fun showBottomBannerAdView(mBannerView: WMBannerView) {
        bodyBinding(
            fun(b: ActivityMainBinding) {
                b.bannerAdContainer.visibility = View.VISIBLE
                if (b.bannerAdContainer != null) {
                    b.bannerAdContainer.removeAllViews()
                    b.bannerAdContainer.addView(mBannerView)
                }
            }
        )
    }

    override fun refreshQuestionView() {
        bodyBinding(
            fun(b: ActivityMainBinding) {
                // The gray back icon matches the first question, where the back tap does nothing.
                if (index == 0){
                    b.imgBack.setImageResource(R.mipmap.back_gray)
                }
                else{
                    b.imgBack.setImageResource(R.mipmap.back)
                }

                //显示题干
                b.txtTitle.text = questions.get(index).text
                b.txtQuizeNum.text = ""+(index+1)+"/"+questions.size

                // If `showReward` is set, the reward image is shown and the waiting image is
                // hidden. Otherwise the reward image is hidden and the waiting image follows
                // `rewardWaiting`.
                if (showReward) {
                    showWaitingRewardImage(false)
                    switchRewardImage(true)
                }
                else {
                    switchRewardImage(false)
                    if (rewardWaiting){
                        showWaitingRewardImage(true)
                    }
                    else{
                        showWaitingRewardImage(false)
                    }
                }
            }
        )
    }

    override fun showWaitingTime(time:Int) {
        bodyBinding(QuizActivityShowWaitingTimeClosure(time, this))
    }

    override fun switchRewardImage(show: Boolean){
        bodyBinding(QuizActivitySwitchRewardImageClosure(show, this))
    }

    fun showWaitingRewardImage(show: Boolean){
        bodyBinding(QuizActivityShowWaitingRewardImageClosure(show))
    }
    /**
     * EventBus delivers this event on the main thread, so `refreshAccountInfo` can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAmountEvent(event: RefreshAmountEvent) {
        //刷新事件，刷新账户余额信息
        LogUtil.e(TAG, "刷新事件，刷新账户余额信息")

        refreshAccountInfo()
    }


    /**
     * Runs for 5000 ms and ticks every 1000 ms. `start()` is called only for a correct answer to
     * an unseen question.
     */
    val countDownTimer: CountDownTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 4999 ms left shows "4s". A reading of 0
            // leaves the previous text in place.
            val second = millisUntilFinished / 1000
            if (second > 0){
                bodyBinding.txtTimer.text = "请稍后(" + second + "s)"
            }
        }

        // Re-enables the next button. On the last question the label becomes the submit text;
        // otherwise it becomes the next-question text.
        override fun onFinish() {
            bodyBinding.imgNext.isClickable  = true
            if (index == questions.size - 1){
                bodyBinding.txtTimer.text  = "提交测试"
            }
            else{
                bodyBinding.txtTimer.text  = "下一题"
            }
        }
    }
}
