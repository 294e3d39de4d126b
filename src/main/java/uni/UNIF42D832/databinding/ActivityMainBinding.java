/*
 * Gives typed, non-null access to the views of the activity_main layout. Both inflate overloads
 * build the tree from R.layout.activity_main and pass its root to bind, which can also be called
 * on a tree inflated elsewhere. bind resolves twenty-one child views by id in a fixed order and
 * either passes all of them to the private constructor or throws for the first one absent, so an
 * instance never holds a missing view. The root must itself be a LinearLayout, which getRoot
 * returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.itheima.roundedimageview.RoundedImageView;

import uni.UNIF42D832.R;
import uni.UNIF42D832.view.NumberDanceTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it is given, and getRoot narrows the
   * ViewBinding return type to match.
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
  public final ImageView imgBack;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final ImageView imgNext;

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
   * Declared as a plain RecyclerView, so any RecyclerView subclass under rv_answer is accepted; a
   * view of another type fails with ClassCastException during bind, at the assignment of the
   * generic lookup result.
   */
  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final RelativeLayout topBannerAdContainer;

  @NonNull
  public final NumberDanceTextView tvCoin;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWaitTime;

  @NonNull
  public final NumberDanceTextView tvYb;

  @NonNull
  public final TextView txtQuizeNum;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references and checks nothing itself.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bannerAdContainer, @NonNull ImageView bubble1,
      @NonNull ImageView bubble2, @NonNull ImageView bubble3, @NonNull ImageView imgBack,
      @NonNull RoundedImageView imgHead, @NonNull ImageView imgNext, @NonNull ImageView imgShare,
      @NonNull ImageView ivRewardWaiting, @NonNull ImageView ivShowReward,
      @NonNull LinearLayout lnlUser, @NonNull RelativeLayout rlMain, @NonNull RecyclerView rvAnswer,
      @NonNull RelativeLayout topBannerAdContainer, @NonNull NumberDanceTextView tvCoin,
      @NonNull TextView tvUsername, @NonNull TextView tvWaitTime,
      @NonNull NumberDanceTextView tvYb, @NonNull TextView txtQuizeNum, @NonNull TextView txtTimer,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bubble1 = bubble1;
    this.bubble2 = bubble2;
    this.bubble3 = bubble3;
    this.imgBack = imgBack;
    this.imgHead = imgHead;
    this.imgNext = imgNext;
    this.imgShare = imgShare;
    this.ivRewardWaiting = ivRewardWaiting;
    this.ivShowReward = ivShowReward;
    this.lnlUser = lnlUser;
    this.rlMain = rlMain;
    this.rvAnswer = rvAnswer;
    this.topBannerAdContainer = topBannerAdContainer;
    this.tvCoin = tvCoin;
    this.tvUsername = tvUsername;
    this.tvWaitTime = tvWaitTime;
    this.tvYb = tvYb;
    this.txtQuizeNum = txtQuizeNum;
    this.txtTimer = txtTimer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so layout_ attributes on the layout's root element are
   * not turned into layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done separately below; a non-null parent
    // still lets the inflater build layout params suited to the parent's type.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; the
    // root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout lacking any expected id fails here
    // rather than at first use of the field.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return, and control falls
    // to the throw with id still holding the id that failed.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported: with both img_head
      // and tv_coin absent, the block exits at img_head and tv_coin is never searched.
      id = R.id.banner_ad_container;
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

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_head;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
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
      RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txt_quize_num;
      TextView txtQuizeNum = ViewBindings.findChildViewById(rootView, id);
      if (txtQuizeNum == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the cast throws
      // ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, bannerAdContainer, bubble1, bubble2,
          bubble3, imgBack, imgHead, imgNext, imgShare, ivRewardWaiting, ivShowReward, lnlUser,
          rlMain, rvAnswer, topBannerAdContainer, tvCoin, tvUsername, tvWaitTime, tvYb,
          txtQuizeNum, txtTimer, txtTitle);
    }
    // getResourceName turns the numeric id back into its full name, of the form package:id/entry,
    // so a missing head image is reported ending in id/img_head.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of the result and of every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
