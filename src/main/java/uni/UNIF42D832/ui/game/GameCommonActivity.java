/*
 * Abstract base for the quiz game screens: it owns the question list, the current index and the
 * reward state, and calls view hooks such as setAdapter, initGameView and refreshQuestionView for
 * game-specific drawing. initView loads the questions, clamps the index and draws the current
 * question before registering the view model observers. initFlow then starts the public IP lookup,
 * the device check, the account fetch and two banner loads. Picking an answer records it and saves
 * progress to MMKV; a right answer opens the result popup, and a showNext signal from the view
 * model moves on. A rewarded video's transId goes to findReward, and each rewardData value updates
 * the cached account and starts a cooldown that gates the next reward.
 */
package uni.UNIF42D832.ui.game;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.GsonUtils;
import com.garvelix.mvvm.base.activity.BaseVMActivity;
import com.garvelix.mvvm.base.adapter.RecyclerAdapter;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;
import com.zenlenix.base.BaseLibApp;
import com.zenlenix.base.UserModel;
import com.zenlenix.utils.CheckUtil;
import com.zy.devicelibrary.utils.OtherUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import uni.UNIF42D832.R;
import uni.UNIF42D832.base.GameBaseVMView;
import uni.UNIF42D832.dialog.CommonDlg;
import uni.UNIF42D832.ui.ResultActivity;
import uni.UNIF42D832.ui.WalletActivity;
import uni.UNIF42D832.ui.bean.AccountBean;
import uni.UNIF42D832.ui.bean.AnswerBean;
import uni.UNIF42D832.ui.bean.QuestionBean;
import uni.UNIF42D832.ui.popup.CustomImagePopup;
import uni.UNIF42D832.ui.share.ShareActivity;
import uni.UNIF42D832.ui.user.UserCenterActivity;
import uni.UNIF42D832.ui.viewmodel.MainViewModel;
import uni.UNIF42D832.utils.CommonUtil;
import uni.UNIF42D832.utils.DateUtil;

/**
 * 答题游戏的公共页面：题目与进度、选择答案、激励广告领奖、账户余额与横幅广告
 */
public abstract class GameCommonActivity<VB extends ViewBinding, VM extends MainViewModel>
        extends BaseVMActivity<VB, VM> implements GameBaseVMView {

    private static final String APP_UNIQUE_ID = "YOUR_APP_UNIQUE_ID";
    private static final String REWARD_PLACEMENT_ID = "YOUR_REWARD_PLACEMENT_ID";
    private static final String BANNER_PLACEMENT_ID = "YOUR_BANNER_PLACEMENT_ID";

    /**
     * Must hold at least one question once loadQuestuons returns, because refreshView reads
     * questions.get(index), which throws on an empty list.
     */
    private ArrayList<QuestionBean> questions = new ArrayList<>();
    /**
     * Zero-based position in questions; saved per day by saveProgress.
     */
    private int index;
    /**
     * Mirrors the select key of the current question; null when nothing is chosen.
     */
    private String selectedItem;
    private RecyclerAdapter<AnswerBean, ? extends ViewBinding> answerAdapter;
    /**
     * Default MMKV store holding progress, the per-day finished flag and the UUID read by check.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Null until the first accountInfo value arrives; the reward observer and refreshView skip
     * account updates while it is null.
     */
    private AccountBean accountInfo;
    /** 等待结束，可领取激励奖励 */
    private boolean showReward;
    /** 领奖等待倒计时中 */
    private boolean rewardWaiting;
    /** 当前激励来自气泡，领奖后不切换题目 */
    private boolean bubble;
    /**
     * At most one live rewarded ad: showRewardAd destroys the previous one before replacing it,
     * and onDestroy destroys the last.
     */
    private WMRewardAd rewardAd;
    /**
     * Cancelled before a new countdown starts and in onDestroy, so only one timer drives the
     * waiting display.
     */
    private CountDownTimer rewardTimer;
    private final Random random = new Random();

    @Override
    public void initParam() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // setAdapter must assign answerAdapter, which the next line uses.
        setAdapter();
        answerAdapter.setOnItemClickListener((m, position) -> selectAnswer(m));
        loadQuestuons();
        // A saved index past the end, for example 12 with 10 questions, restarts at the first
        // question.
        if (index >= questions.size()) {
            index = 0;
        }
        // false keeps any saved selection of the restored question.
        refreshView(false);
        initObserver();
    }

    @Override
    public void initFlow() {
        getViewModel().getPublicIPAddress(this);
        check();
        refreshAccountInfo();
        // Top and bottom banners load independently; each listener uses its captured flag to fill
        // or clear only its own slot.
        loadBanner(true);
        loadBanner(false);
    }

    private void initObserver() {
        getViewModel().getAccountInfo().observe(this, info -> {
            accountInfo = info;
            initAccountView();
        });
        getViewModel().getRewardData().observe(this, reward -> {
            // A reward can arrive before account info; then only the award view, popup and
            // cooldown update.
            if (accountInfo != null) {
                accountInfo.setBalance(reward.getNewBalance());
                accountInfo.setIngot(reward.getNewIngot());
            }
            showGetAwardView(reward);
            new XPopup.Builder(this).isDestroyOnDismiss(true)
                    .asCustom(new CustomImagePopup(this, "+" + reward.getChangeBalance())).show();
            startRewardWaiting(reward.getReceiveWaitTime());
        });
        getViewModel().getShowNext().observe(this, next -> {
            if (!next) return;
            // Resetting to false means the stored true is not handled again, for example when the
            // observer receives the latest value after resubscribing.
            getViewModel().getShowNext().setValue(false);
            // A bubble reward is consumed once here and leaves the current question in place.
            if (bubble) {
                bubble = false;
            } else {
                // The reward marks this question as seen before moving on; showNext(true) then
                // clears the next question's selection.
                questions.get(index).setHasSee(true);
                showNext(true);
            }
        });
        getViewModel().getSnackBarMessage().observe(this, message -> {
            if (CheckUtil.isNotEmpty(message)) snackBar(message, Gravity.BOTTOM);
        });
        getViewModel().getExitApp().observe(this, exit -> {
            // The dialog's confirm button finishes this screen.
            if (exit) showFinishDialog("数据异常");
        });
    }

    /**
     * 选择答案：答对弹出答题结果弹窗，答错提示重新作答
     */
    private void selectAnswer(AnswerBean answer) {
        QuestionBean question = questions.get(index);
        // Compares by identity, so only the clicked instance is marked even if two options share a
        // key.
        for (AnswerBean option : question.getOptions()) {
            option.setSelected(option == answer);
        }
        question.setSelect(answer.getKey());
        selectedItem = answer.getKey();
        answerAdapter.notifyDataSetChanged();
        // Saved before checking correctness, so a wrong choice is restored after a restart too.
        saveProgress();
        // Only an exact key match counts; a wrong answer stays selected and asks the user to
        // answer again.
        if (answer.getKey().equals(question.getAnswer())) {
            showAnswerResultPopup();
        } else {
            snackBar("请重新作答", Gravity.BOTTOM);
        }
    }

    private void showAnswerResultPopup() {
        UserModel user = BaseLibApp.getUserModel();
        // True only if the user may continue, no cooldown is running and a roll of 0 to 99 falls
        // below showRatio. Ratio 30 passes for 30 of 100 rolls, 0 never passes and 100 or more
        // always passes.
        AtomicReference<Boolean> showFlag = new AtomicReference<>(user.isContinue() && !rewardWaiting
                && random.nextInt(100) < user.getShowRatio());
        // 1 once the cooldown has ended and a reward is available, otherwise 0; both values are
        // passed in mutable holders to the popup closure.
        AtomicReference<Integer> count = new AtomicReference<>(showReward ? 1 : 0);
        new XPopup.Builder(this).isDestroyOnDismiss(true)
                .asCustom(new CustomImagePopup(this).setOnClickListener(
                        new GameCommonActivityShowAnswerResultPopupClosure(showFlag, count, this)))
                .show();
    }

    /**
     * 播放激励视频，获得奖励后查询奖励信息
     */
    public void showRewardAd() {
        UserModel user = BaseLibApp.getUserModel();
        // Users barred from continuing get continueMsg, or 数据异常 when it is empty, and no ad loads.
        if (!user.isContinue()) {
            snackBar(CheckUtil.isEmpty(user.getContinueMsg()) ? "数据异常" : user.getContinueMsg(), Gravity.BOTTOM);
            return;
        }
        // Stays null unless onVideoRewarded reports a granted reward, so closing an unrewarded
        // video skips findReward.
        final AtomicReference<String> transId = new AtomicReference<>();
        if (rewardAd != null) rewardAd.destroy();
        rewardAd = new WMRewardAd(this, new WMRewardAdRequest(REWARD_PLACEMENT_ID, user.getUserId(), null));
        rewardAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // The ad is shown as soon as it finishes loading.
                rewardAd.show(GameCommonActivity.this, null);
            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
                snackBar("加载失败", Gravity.BOTTOM);
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                getViewModel().add(GameCommonActivity.this,
                        json("placementId", adInfo.getPlacementId()), BaseLibApp.getUserModel().getToken());
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
            }

            @Override
            public void onVideoAdPlayError(WindMillError error, String placementId) {
                snackBar("加载失败", Gravity.BOTTOM);
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
                if (rewardInfo.isReward()) transId.set(rewardInfo.getTransId());
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                // The reward lookup runs only after the video closes, using the transId captured
                // during playback.
                if (transId.get() != null) {
                    getViewModel().findReward(GameCommonActivity.this, json("transId", transId.get()));
                }
            }
        });
        rewardAd.loadAd();
    }

    /**
     * 领奖后等待 time 秒才可再次领取激励奖励
     */
    private void startRewardWaiting(int time) {
        // The reward is disabled and any earlier countdown cancelled before the new wait starts.
        showReward = false;
        switchRewardImage(false);
        if (rewardTimer != null) rewardTimer.cancel();
        // A wait of zero or less enables the reward at once without a timer.
        if (time <= 0) {
            rewardWaiting = false;
            showReward = true;
            switchRewardImage(true);
            return;
        }
        rewardWaiting = true;
        showWaitingTime(time);
        // time 30 gives a 30000 ms countdown ticking every second.
        rewardTimer = new CountDownTimer(time * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 29500 ms left shows 30 and 500 ms shows 1, so 0 appears only from
                // onFinish.
                showWaitingTime((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                rewardWaiting = false;
                showReward = true;
                showWaitingTime(0);
                switchRewardImage(true);
            }
        }.start();
    }

    /**
     * 下一题；最后一题答完后今日答题结束
     */
    public void showNext(boolean clearSelect) {
        // With 10 questions the last index is 9. Answering it sets today's date key to true in
        // MMKV, shows the finish dialog and leaves index unchanged.
        if (index >= questions.size() - 1) {
            mmkv.encode(DateUtil.INSTANCE.getDate(), true);
            showFinishDialog("今日的答题次数已用完，请明日再来！");
            return;
        }
        index++;
        refreshView(clearSelect);
    }

    /**
     * 显示当前题目；clearSelect 为 true 时清除本题之前的选择
     */
    public void refreshView(boolean clearSelect) {
        QuestionBean question = questions.get(index);
        // Clears both the stored key and each option's selected flag, so the list and selectedItem
        // agree.
        if (clearSelect) {
            question.setSelect(null);
            for (AnswerBean option : question.getOptions()) option.setSelected(false);
        }
        selectedItem = question.getSelect();
        saveProgress();
        // hasObservers is false until a RecyclerView has taken the adapter, so the first draw
        // skips the cleanup.
        if (answerAdapter.hasObservers()) {
            // initGameView runs for every question: drop the item decorations its last run added
            RecyclerView list = answerAdapter.getRecyclerView();
            while (list.getItemDecorationCount() > 0) list.removeItemDecorationAt(0);
        }
        initGameView();
        if (accountInfo != null) initAccountView();
        refreshQuestionView();
    }

    /**
     * 保存题目与当天进度，键名与各游戏 loadQuestuons 读取的一致：EightGameActivity -> eight_questions，
     * QuizActivity -> quiz_questions，QuizPurpleActivity -> purple_questions
     */
    private void saveProgress() {
        // Trace for QuizPurpleActivity: dropping Activity and Game leaves QuizPurple. That is not
        // exactly Quiz, so Quiz is removed and the rest is lower-cased to purple.
        String prefix = getClass().getSimpleName().replace("Activity", "").replace("Game", "");
        prefix = prefix.equals("Quiz") ? "quiz" : prefix.replace("Quiz", "").toLowerCase();
        // The whole list is stored as JSON, including each question's select and hasSee.
        mmkv.encode(prefix + "_questions", GsonUtils.toJson(questions));
        // The index key includes today's date, so a new day finds no saved index.
        mmkv.encode(prefix + "_questionIndex_" + DateUtil.INSTANCE.getDate(), index);
    }

    private void check() {
        UserModel user = BaseLibApp.getUserModel();
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", mmkv.decodeString("UUID", ""));
            json.put("appUniqueId", APP_UNIQUE_ID);
            json.put("agentId", user.getAgentId());
            json.put("ip", user.getIp());
            // BSSID is sent only when OtherUtils.isNetState returns 1; otherwise wifi is empty.
            json.put("wifi", OtherUtils.isNetState() == 1 ? CommonUtil.INSTANCE.getBSSID(this) : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getViewModel().check(this, json.toString());
    }

    /**
     * 刷新账户信息
     */
    public void refreshAccountInfo() {
        getViewModel().findAccountInfo(this, json(null, null));
    }

    /**
     * json(null, null) yields only appUniqueId; json("transId", id) adds transId beside it.
     */
    private String json(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put("appUniqueId", APP_UNIQUE_ID);
            if (key != null) json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private void loadBanner(boolean top) {
        WMBannerView bannerView = new WMBannerView(this);
        bannerView.setAdListener(new WMBannerAdListener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                if (top) showTopBannerAdView(bannerView);
                else showBottomBannerAdView(bannerView);
            }

            @Override
            public void onAdLoadError(WindMillError error, String placementId) {
                if (top) removeTopBannerAdView();
                else removeBottomBannerAdView();
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Closing a banner clears its slot just as a load error does.
                if (top) removeTopBannerAdView();
                else removeBottomBannerAdView();
            }
        });
        bannerView.loadAd(new WMBannerAdRequest(BANNER_PLACEMENT_ID, BaseLibApp.getUserModel().getUserId(), null));
    }

    private void showFinishDialog(String msg) {
        new CommonDlg.Builder()
                .setTitle("提示")
                .setContent(msg)
                .setMainBtn(getString(R.string.mos_main_vsa_confirm), (dialog, which) -> finish(), true)
                .build()
                .show(getSupportFragmentManager(), "");
    }

    public void gotoUserCenterActivity() {
        startActivity(new Intent(this, UserCenterActivity.class));
    }

    public void gotoWalletActivity(int type, int balance) {
        startActivity(new Intent(this, WalletActivity.class)
                .putExtra("type", type).putExtra("balance", balance));
    }

    public void gotoShareActivity() {
        startActivity(new Intent(this, ShareActivity.class));
    }

    public void gotoResultActivity(int score, boolean success, int index) {
        // Extra keys match those ResultActivity reads: score, success and index.
        startActivity(new Intent(this, ResultActivity.class)
                .putExtra("score", score).putExtra("success", success).putExtra("index", index));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stopping the timer keeps onTick and onFinish from touching views of a destroyed
        // activity.
        if (rewardTimer != null) rewardTimer.cancel();
        if (rewardAd != null) rewardAd.destroy();
    }

    public ArrayList<QuestionBean> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<QuestionBean> questions) {
        // index is not adjusted here; it must fit the new list before refreshView or showNext
        // reads it.
        this.questions = questions;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public RecyclerAdapter<AnswerBean, ? extends ViewBinding> getAnswerAdapter() {
        return answerAdapter;
    }

    public void setAnswerAdapter(RecyclerAdapter<AnswerBean, ? extends ViewBinding> answerAdapter) {
        this.answerAdapter = answerAdapter;
    }

    public MMKV getMmkv() {
        return mmkv;
    }

    public AccountBean getAccountInfo() {
        return accountInfo;
    }

    public boolean getShowReward() {
        return showReward;
    }

    public boolean getRewardWaiting() {
        return rewardWaiting;
    }

    public boolean getBubble() {
        return bubble;
    }

    public void setBubble(boolean bubble) {
        this.bubble = bubble;
    }
}
