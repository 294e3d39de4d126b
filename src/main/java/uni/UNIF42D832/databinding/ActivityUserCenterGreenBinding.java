/*
 * Binds the activity_user_center_green layout to typed fields. inflate creates the view tree and
 * then hands its root to bind. bind looks up eighteen child views by id and builds the binding
 * only if all of them exist. The first missing id ends the lookups and is reported in a
 * NullPointerException that carries the resource name. The root element must be a LinearLayout for
 * the final cast to succeed.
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

import online.guanghongkj.guangguangdm.R;

/**
 * Exposes eighteen child views as public final fields plus a root reachable through getRoot. Each
 * field's type has to match the element behind its id; for instance, tvCopy is bound as an
 * ImageView even though its name starts with tv.
 */
public final class ActivityUserCenterGreenBinding implements ViewBinding {
  /**
   * Private root; getRoot is the only accessor for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddGroup1;

  @NonNull
  public final TextView btnAddGroup2;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBgMusic;

  @NonNull
  public final ImageView btnGameMusic;

  @NonNull
  public final ImageView btnGameShake;

  @NonNull
  public final TextView btnInvitefriends;

  @NonNull
  public final TextView btnSignin;

  @NonNull
  public final RoundedImageView imgUserHead;

  @NonNull
  public final LinearLayout lnlFaq;

  @NonNull
  public final LinearLayout lnlLogout;

  @NonNull
  public final LinearLayout lnlPrivacySummary;

  @NonNull
  public final LinearLayout lnlWithdraw;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final ImageView tvCopy;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUuid;

  /**
   * Only bind constructs instances, and it does so only after every argument has been checked for
   * null, which is what lets the fields carry the NonNull annotation.
   */
  private ActivityUserCenterGreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddGroup1, @NonNull TextView btnAddGroup2, @NonNull ImageView btnBack,
      @NonNull ImageView btnBgMusic, @NonNull ImageView btnGameMusic,
      @NonNull ImageView btnGameShake, @NonNull TextView btnInvitefriends,
      @NonNull TextView btnSignin, @NonNull RoundedImageView imgUserHead,
      @NonNull LinearLayout lnlFaq, @NonNull LinearLayout lnlLogout,
      @NonNull LinearLayout lnlPrivacySummary, @NonNull LinearLayout lnlWithdraw,
      @NonNull TextView tvCoin, @NonNull ImageView tvCopy, @NonNull TextView tvNickname,
      @NonNull TextView tvTitle, @NonNull TextView tvUuid) {
    this.rootView = rootView;
    this.btnAddGroup1 = btnAddGroup1;
    this.btnAddGroup2 = btnAddGroup2;
    this.btnBack = btnBack;
    this.btnBgMusic = btnBgMusic;
    this.btnGameMusic = btnGameMusic;
    this.btnGameShake = btnGameShake;
    this.btnInvitefriends = btnInvitefriends;
    this.btnSignin = btnSignin;
    this.imgUserHead = imgUserHead;
    this.lnlFaq = lnlFaq;
    this.lnlLogout = lnlLogout;
    this.lnlPrivacySummary = lnlPrivacySummary;
    this.lnlWithdraw = lnlWithdraw;
    this.tvCoin = tvCoin;
    this.tvCopy = tvCopy;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.tvUuid = tvUuid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterGreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for the case where the caller will place the root itself, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the root get layout params that fit that
    // parent without being added to it yet. The add happens below, and only when it is requested.
    View root = inflater.inflate(R.layout.activity_user_center_green, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterGreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives every lookup a single exit. A break leaves id set to the view that
    // failed, and the statements after the block report it. If, say, tv_copy is missing, the first
    // fourteen lookups pass and the error names tv_copy.
    missingId: {
      // Lookups run in this fixed sequence; when more than one view is absent, the earliest one in
      // the sequence is the one reported.
      id = R.id.btn_add_group1;
      // findChildViewById searches below rootView. The generic result is assigned straight to
      // TextView, so a different element type under this id would throw a ClassCastException.
      TextView btnAddGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroup1 == null) {
        break missingId;
      }

      id = R.id.btn_add_group2;
      TextView btnAddGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroup2 == null) {
        break missingId;
      }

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

      id = R.id.btn_invitefriends;
      TextView btnInvitefriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitefriends == null) {
        break missingId;
      }

      id = R.id.btn_signin;
      TextView btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      RoundedImageView imgUserHead = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.lnl_faq;
      LinearLayout lnlFaq = ViewBindings.findChildViewById(rootView, id);
      if (lnlFaq == null) {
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
      // Bound as an ImageView, so the layout element for tv_copy must be an ImageView or a
      // subclass of it.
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

      // All eighteen lookups succeeded. The root is cast to LinearLayout, and this throws if the
      // layout uses a different root type.
      return new ActivityUserCenterGreenBinding((LinearLayout) rootView, btnAddGroup1, btnAddGroup2,
          btnBack, btnBgMusic, btnGameMusic, btnGameShake, btnInvitefriends, btnSignin, imgUserHead,
          lnlFaq, lnlLogout, lnlPrivacySummary, lnlWithdraw, tvCoin, tvCopy, tvNickname, tvTitle,
          tvUuid);
    }
    // Converts the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly with the missing name instead of returning a binding that holds null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
