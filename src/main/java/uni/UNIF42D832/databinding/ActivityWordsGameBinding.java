/*
 * Holds typed references to the views of the activity_words_game layout. Either inflate overload
 * builds the view tree and passes it to bind, or bind can be called on a tree that already exists.
 * bind looks up all nineteen child views by id in a fixed order and builds the binding only when
 * every one is found. A missing view stops the lookup at the first gap and raises a
 * NullPointerException naming that id, so a binding that is returned never holds a null field.
 * getRoot returns the top-level LinearLayout under which all the child references live.
 */
package uni.UNIF42D832.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.itheima.roundedimageview.RoundedImageView;

import uni.UNIF42D832.R;
import uni.UNIF42D832.view.MyRecycleView;
import uni.UNIF42D832.view.NumberDanceTextView;

public final class ActivityWordsGameBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the root it is given to LinearLayout, so a layout
   * with another root type fails with ClassCastException, but only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bannerAdContainer;

  @NonNull
  public final ImageView bubble1;

  @NonNull
  public final ImageView bubble2;

  @NonNull
  public final ImageView bubble3;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivRewardWaiting;

  @NonNull
  public final ImageView ivShowReward;

  @NonNull
  public final LinearLayout lnlUser;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Declared as MyRecycleView, so the view with this id must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException instead of reporting the view as
   * missing.
   */
  @NonNull
  public final MyRecycleView rvAnswer;

  @NonNull
  public final RelativeLayout topBannerAdContainer;

  @NonNull
  public final NumberDanceTextView tvCoin;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWaitTime;

  @NonNull
  public final NumberDanceTextView tvYb;

  private ActivityWordsGameBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bannerAdContainer, @NonNull ImageView bubble1,
      @NonNull ImageView bubble2, @NonNull ImageView bubble3, @NonNull RoundedImageView imgHead,
      @NonNull ImageView imgShare, @NonNull ImageView ivRewardWaiting,
      @NonNull ImageView ivShowReward, @NonNull LinearLayout lnlUser, @NonNull RelativeLayout rlMain,
      @NonNull MyRecycleView rvAnswer, @NonNull RelativeLayout topBannerAdContainer,
      @NonNull NumberDanceTextView tvCoin, @NonNull TextView tvNum, @NonNull TextView tvNum2,
      @NonNull TextView tvQuestion, @NonNull TextView tvUsername, @NonNull TextView tvWaitTime,
      @NonNull NumberDanceTextView tvYb) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bubble1 = bubble1;
    this.bubble2 = bubble2;
    this.bubble3 = bubble3;
    this.imgHead = imgHead;
    this.imgShare = imgShare;
    this.ivRewardWaiting = ivRewardWaiting;
    this.ivShowReward = ivShowReward;
    this.lnlUser = lnlUser;
    this.rlMain = rlMain;
    this.rvAnswer = rvAnswer;
    this.topBannerAdContainer = topBannerAdContainer;
    this.tvCoin = tvCoin;
    this.tvNum = tvNum;
    this.tvNum2 = tvNum2;
    this.tvQuestion = tvQuestion;
    this.tvUsername = tvUsername;
    this.tvWaitTime = tvWaitTime;
    this.tvYb = tvYb;
  }

  /**
   * Returns the root that was passed to bind, with no new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout_ attributes are therefore not
   * turned into layout parameters, and a caller that adds the root to a container later supplies
   * them itself.
   */
  @NonNull
  public static ActivityWordsGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to inflate so the root's layout_ attributes are resolved
   * against it. Attachment is done separately through addView, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityWordsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and that
    // root is the view bind must receive and cast.
    View root = inflater.inflate(R.layout.activity_words_game, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordsGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below while id
    // still holds the last id tried. Lookups run in field order, so only the first missing view is
    // reported: if bubble3 and tvYb are both absent, id is R.id.bubble3 at the break and tvYb is
    // never searched.
    missingId: {
      id = R.id.banner_ad_container;
      // Each found view is assigned to its declared type. A view with the right id but an
      // incompatible class therefore throws ClassCastException here, not the missing-view
      // exception.
      RelativeLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bubble1;
      ImageView bubble1 = ViewBindings.findChildViewById(rootView, id);
      if (bubble1 == null) {
        break missingId;
      }

      id = R.id.bubble2;
      ImageView bubble2 = ViewBindings.findChildViewById(rootView, id);
      if (bubble2 == null) {
        break missingId;
      }

      id = R.id.bubble3;
      ImageView bubble3 = ViewBindings.findChildViewById(rootView, id);
      if (bubble3 == null) {
        break missingId;
      }

      id = R.id.img_head;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_reward_waiting;
      ImageView ivRewardWaiting = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardWaiting == null) {
        break missingId;
      }

      id = R.id.iv_show_reward;
      ImageView ivShowReward = ViewBindings.findChildViewById(rootView, id);
      if (ivShowReward == null) {
        break missingId;
      }

      id = R.id.lnl_user;
      LinearLayout lnlUser = ViewBindings.findChildViewById(rootView, id);
      if (lnlUser == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rv_answer;
      MyRecycleView rvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswer == null) {
        break missingId;
      }

      id = R.id.top_banner_ad_container;
      RelativeLayout topBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBannerAdContainer == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      NumberDanceTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      TextView tvWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTime == null) {
        break missingId;
      }

      id = R.id.tv_yb;
      NumberDanceTextView tvYb = ViewBindings.findChildViewById(rootView, id);
      if (tvYb == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new ActivityWordsGameBinding((LinearLayout) rootView, bannerAdContainer, bubble1,
          bubble2, bubble3, imgHead, imgShare, ivRewardWaiting, ivShowReward, lnlUser, rlMain,
          rvAnswer, topBannerAdContainer, tvCoin, tvNum, tvNum2, tvQuestion, tvUsername, tvWaitTime,
          tvYb);
    }
    // Converts the numeric id to its resource name, of the form package:id/entry (for example
    // ending in id/bubble3), so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
