/*
 * Gives typed, non-null references to the views of the activity_user_center layout, so callers use
 * fields instead of repeated ID lookups. A binding can only be created through the static methods.
 * inflate() builds the layout and passes the root to bind(). bind() looks up each required child
 * by ID and calls the private constructor only once every lookup has found a view. A layout that
 * lacks any required ID fails when bind() runs, with an exception naming that ID, rather than
 * later when the view is first used.
 */
package uni.UNIF42D832.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.itheima.roundedimageview.RoundedImageView;

import uni.UNIF42D832.R;

public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). It is typed as LinearLayout because bind() casts
   * the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and never null: bind() calls the constructor only after all
   * seventeen lookups have returned a view, so callers need no null checks.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBgMusic;

  @NonNull
  public final ImageView btnGameMusic;

  @NonNull
  public final ImageView btnGameShake;

  /**
   * The layout must declare a RoundedImageView, or a subclass of it, under img_user_head; any
   * other class makes the assignment in bind() throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgUserHead;

  @NonNull
  public final TextView lab1;

  @NonNull
  public final TextView lab2;

  @NonNull
  public final LinearLayout lnlBalance;

  @NonNull
  public final LinearLayout lnlIngot;

  @NonNull
  public final LinearLayout lnlLogout;

  @NonNull
  public final LinearLayout lnlPrivacySummary;

  @NonNull
  public final LinearLayout lnlRevokeAuthority;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUuid;

  @NonNull
  public final TextView tvYb;

  /**
   * Private, so every instance has passed the checks in bind(); the constructor only stores the
   * references it is given.
   */
  private ActivityUserCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnBgMusic, @NonNull ImageView btnGameMusic,
      @NonNull ImageView btnGameShake, @NonNull RoundedImageView imgUserHead, @NonNull TextView lab1,
      @NonNull TextView lab2, @NonNull LinearLayout lnlBalance, @NonNull LinearLayout lnlIngot,
      @NonNull LinearLayout lnlLogout, @NonNull LinearLayout lnlPrivacySummary,
      @NonNull LinearLayout lnlRevokeAuthority, @NonNull TextView tvCoin, @NonNull TextView tvCopy,
      @NonNull TextView tvNickname, @NonNull TextView tvUuid, @NonNull TextView tvYb) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBgMusic = btnBgMusic;
    this.btnGameMusic = btnGameMusic;
    this.btnGameShake = btnGameShake;
    this.imgUserHead = imgUserHead;
    this.lab1 = lab1;
    this.lab2 = lab2;
    this.lnlBalance = lnlBalance;
    this.lnlIngot = lnlIngot;
    this.lnlLogout = lnlLogout;
    this.lnlPrivacySummary = lnlPrivacySummary;
    this.lnlRevokeAuthority = lnlRevokeAuthority;
    this.tvCoin = tvCoin;
    this.tvCopy = tvCopy;
    this.tvNickname = tvNickname;
    this.tvUuid = tvUuid;
    this.tvYb = tvYb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that bind() received, returned as the top of the bound hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is forced off here and done by addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after the attach, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor, and lookups stop at the
    // first missing view. For example, if btn_back is found but btn_bg_music is not, id still
    // holds R.id.btn_bg_music when the block exits, and the later IDs are never searched.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so this assignment casts the result. A view with this ID but
      // an unrelated class throws ClassCastException here instead of reaching the null check.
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

      id = R.id.lnl_revoke_authority;
      LinearLayout lnlRevokeAuthority = ViewBindings.findChildViewById(rootView, id);
      if (lnlRevokeAuthority == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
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

      // The root is cast only after every lookup has succeeded; a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ActivityUserCenterBinding((LinearLayout) rootView, btnBack, btnBgMusic,
          btnGameMusic, btnGameShake, imgUserHead, lab1, lab2, lnlBalance, lnlIngot, lnlLogout,
          lnlPrivacySummary, lnlRevokeAuthority, tvCoin, tvCopy, tvNickname, tvUuid, tvYb);
    }
    // Reached only through a break, so id is the first ID that was not found. getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
