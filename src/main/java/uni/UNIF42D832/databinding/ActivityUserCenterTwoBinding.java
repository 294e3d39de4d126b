/*
 * Gives typed, non-null references to the views of the activity_user_center_two layout, whose root
 * is a FrameLayout. inflate() builds the layout and hands the root to bind(). bind() searches for
 * each required ID in turn and builds the binding only when every view is present; otherwise it
 * throws an exception naming the first ID it could not find. Most field names match
 * ActivityUserCenterBinding, but the root type differs and tvCopy is an ImageView here, so code
 * written for one binding cannot take the other.
 */
package uni.UNIF42D832.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.itheima.roundedimageview.RoundedImageView;

import uni.UNIF42D832.R;

public final class ActivityUserCenterTwoBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot() as a FrameLayout, which is the type bind() casts the root
   * to.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * All nineteen public views are final and non-null, because the constructor runs only after
   * bind() has found each one.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBgMusic;

  @NonNull
  public final ImageView btnGameMusic;

  @NonNull
  public final ImageView btnGameShake;

  @NonNull
  public final RoundedImageView imgUserHead;

  @NonNull
  public final TextView lab1;

  @NonNull
  public final TextView lab2;

  @NonNull
  public final LinearLayout lnlBalance;

  @NonNull
  public final LinearLayout lnlFaq;

  @NonNull
  public final LinearLayout lnlIngot;

  @NonNull
  public final LinearLayout lnlLogout;

  @NonNull
  public final LinearLayout lnlPrivacySummary;

  @NonNull
  public final LinearLayout lnlWithdraw;

  @NonNull
  public final TextView tvCoin;

  /**
   * Declared as an ImageView despite its prefix. The layout must use an ImageView under tv_copy,
   * or bind() throws ClassCastException; TextView methods such as setText are not available on it.
   */
  @NonNull
  public final ImageView tvCopy;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUuid;

  @NonNull
  public final TextView tvYb;

  /**
   * Private, so bind() is the only way to get an instance; the constructor only stores the views
   * it is given.
   */
  private ActivityUserCenterTwoBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnBgMusic, @NonNull ImageView btnGameMusic,
      @NonNull ImageView btnGameShake, @NonNull RoundedImageView imgUserHead, @NonNull TextView lab1,
      @NonNull TextView lab2, @NonNull LinearLayout lnlBalance, @NonNull LinearLayout lnlFaq,
      @NonNull LinearLayout lnlIngot, @NonNull LinearLayout lnlLogout,
      @NonNull LinearLayout lnlPrivacySummary, @NonNull LinearLayout lnlWithdraw,
      @NonNull TextView tvCoin, @NonNull ImageView tvCopy, @NonNull TextView tvNickname,
      @NonNull TextView tvTitle, @NonNull TextView tvUuid, @NonNull TextView tvYb) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBgMusic = btnBgMusic;
    this.btnGameMusic = btnGameMusic;
    this.btnGameShake = btnGameShake;
    this.imgUserHead = imgUserHead;
    this.lab1 = lab1;
    this.lab2 = lab2;
    this.lnlBalance = lnlBalance;
    this.lnlFaq = lnlFaq;
    this.lnlIngot = lnlIngot;
    this.lnlLogout = lnlLogout;
    this.lnlPrivacySummary = lnlPrivacySummary;
    this.lnlWithdraw = lnlWithdraw;
    this.tvCoin = tvCoin;
    this.tvCopy = tvCopy;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.tvUuid = tvUuid;
    this.tvYb = tvYb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that bind() checked and cast.
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root stands alone and has no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The inflater never attaches the root itself, so
    // a true attachToParent leads to exactly one addView below.
    View root = inflater.inflate(R.layout.activity_user_center_two, parent, false);
    // A true attachToParent with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID it searched for.
    // Lookups stop at the first miss: if lnl_faq is absent, id is R.id.lnl_faq and the later IDs
    // from lnl_ingot onward are never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bg_music;
      ImageView btnBgMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnBgMusic == null) {
        break missingId;
      }

      id = R.id.btn_game_music;
      ImageView btnGameMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnGameMusic == null) {
        break missingId;
      }

      id = R.id.btn_game_shake;
      ImageView btnGameShake = ViewBindings.findChildViewById(rootView, id);
      if (btnGameShake == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      RoundedImageView imgUserHead = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.lab1;
      TextView lab1 = ViewBindings.findChildViewById(rootView, id);
      if (lab1 == null) {
        break missingId;
      }

      id = R.id.lab2;
      TextView lab2 = ViewBindings.findChildViewById(rootView, id);
      if (lab2 == null) {
        break missingId;
      }

      id = R.id.lnl_balance;
      LinearLayout lnlBalance = ViewBindings.findChildViewById(rootView, id);
      if (lnlBalance == null) {
        break missingId;
      }

      id = R.id.lnl_faq;
      LinearLayout lnlFaq = ViewBindings.findChildViewById(rootView, id);
      if (lnlFaq == null) {
        break missingId;
      }

      id = R.id.lnl_ingot;
      LinearLayout lnlIngot = ViewBindings.findChildViewById(rootView, id);
      if (lnlIngot == null) {
        break missingId;
      }

      id = R.id.lnl_logout;
      LinearLayout lnlLogout = ViewBindings.findChildViewById(rootView, id);
      if (lnlLogout == null) {
        break missingId;
      }

      id = R.id.lnl_privacy_summary;
      LinearLayout lnlPrivacySummary = ViewBindings.findChildViewById(rootView, id);
      if (lnlPrivacySummary == null) {
        break missingId;
      }

      id = R.id.lnl_withdraw;
      LinearLayout lnlWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (lnlWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      // The generic result is cast to ImageView on assignment. A TextView under tv_copy throws
      // ClassCastException here rather than reaching the null check.
      ImageView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_uuid;
      TextView tvUuid = ViewBindings.findChildViewById(rootView, id);
      if (tvUuid == null) {
        break missingId;
      }

      id = R.id.tv_yb;
      TextView tvYb = ViewBindings.findChildViewById(rootView, id);
      if (tvYb == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup has succeeded; any other root
      // class throws ClassCastException here.
      return new ActivityUserCenterTwoBinding((FrameLayout) rootView, btnBack, btnBgMusic,
          btnGameMusic, btnGameShake, imgUserHead, lab1, lab2, lnlBalance, lnlFaq, lnlIngot,
          lnlLogout, lnlPrivacySummary, lnlWithdraw, tvCoin, tvCopy, tvNickname, tvTitle, tvUuid,
          tvYb);
    }
    // Only reachable through a break, so id names the first required view that was not found; its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing rather than by returning null, which keeps the
    // @NonNull contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
