/*
 * Binds the activity_share_two layout, whose required views match those bound for activity_share
 * plus a txt_contributions_balance text view. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind resolves each view by id in a fixed order and
 * constructs the instance only when all are present; otherwise it throws with the missing id's
 * name. The resulting fields are final and non-null, and getRoot returns the LinearLayout root for
 * display or attachment.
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

public final class ActivityShareTwoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, hidden behind getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final ImageView btnMoreFriend;

  @NonNull
  public final TextView btnSecret;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final RoundedImageView ivCode;

  @NonNull
  public final RoundedImageView ivReferences;

  @NonNull
  public final RoundedImageView ivUser;

  @NonNull
  public final TextView labReferences;

  @NonNull
  public final LinearLayout lnlShare;

  @NonNull
  public final LinearLayout lnlShareCode;

  @NonNull
  public final LinearLayout lnlShareWechat;

  @NonNull
  public final RelativeLayout rlReferences;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsername;

  /**
   * Extra text view absent from ActivityShareBinding; its lookup runs just before the one for
   * txt_friend_count.
   */
  @NonNull
  public final TextView txtContributionsBalance;

  @NonNull
  public final TextView txtFriendCount;

  /**
   * Private so that instances come only from bind, which has already rejected any missing view.
   */
  private ActivityShareTwoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnInvite, @NonNull ImageView btnMoreFriend, @NonNull TextView btnSecret,
      @NonNull TextView btnWithdraw, @NonNull RoundedImageView ivCode,
      @NonNull RoundedImageView ivReferences, @NonNull RoundedImageView ivUser,
      @NonNull TextView labReferences, @NonNull LinearLayout lnlShare,
      @NonNull LinearLayout lnlShareCode, @NonNull LinearLayout lnlShareWechat,
      @NonNull RelativeLayout rlReferences, @NonNull RecyclerView rvFriends,
      @NonNull TextView tvCode, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvUsername, @NonNull TextView txtContributionsBalance,
      @NonNull TextView txtFriendCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnInvite = btnInvite;
    this.btnMoreFriend = btnMoreFriend;
    this.btnSecret = btnSecret;
    this.btnWithdraw = btnWithdraw;
    this.ivCode = ivCode;
    this.ivReferences = ivReferences;
    this.ivUser = ivUser;
    this.labReferences = labReferences;
    this.lnlShare = lnlShare;
    this.lnlShareCode = lnlShareCode;
    this.lnlShareWechat = lnlShareWechat;
    this.rlReferences = rlReferences;
    this.rvFriends = rvFriends;
    this.tvCode = tvCode;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvUsername = tvUsername;
    this.txtContributionsBalance = txtContributionsBalance;
    this.txtFriendCount = txtFriendCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attach set to false lets the inflater create layout params that
    // suit the parent, while leaving the actual attachment to the branch below.
    View root = inflater.inflate(R.layout.activity_share_two, parent, false);
    // Precondition: a true attachToParent requires a non-null parent, since addView is called on
    // it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The label gives every lookup one shared exit: a break skips the constructor and reaches the
    // code that reports the missing id.
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id of the view
      // that was not found.
      id = R.id.btn_back;
      // findChildViewById searches the views beneath rootView and yields null when this id is
      // absent or the root has no children to search.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_more_friend;
      ImageView btnMoreFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreFriend == null) {
        break missingId;
      }

      id = R.id.btn_secret;
      TextView btnSecret = ViewBindings.findChildViewById(rootView, id);
      if (btnSecret == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_code;
      RoundedImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_references;
      RoundedImageView ivReferences = ViewBindings.findChildViewById(rootView, id);
      if (ivReferences == null) {
        break missingId;
      }

      id = R.id.iv_user;
      RoundedImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.lab_references;
      TextView labReferences = ViewBindings.findChildViewById(rootView, id);
      if (labReferences == null) {
        break missingId;
      }

      id = R.id.lnl_share;
      LinearLayout lnlShare = ViewBindings.findChildViewById(rootView, id);
      if (lnlShare == null) {
        break missingId;
      }

      id = R.id.lnl_share_code;
      LinearLayout lnlShareCode = ViewBindings.findChildViewById(rootView, id);
      if (lnlShareCode == null) {
        break missingId;
      }

      id = R.id.lnl_share_wechat;
      LinearLayout lnlShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (lnlShareWechat == null) {
        break missingId;
      }

      id = R.id.rl_references;
      RelativeLayout rlReferences = ViewBindings.findChildViewById(rootView, id);
      if (rlReferences == null) {
        break missingId;
      }

      id = R.id.rv_friends;
      RecyclerView rvFriends = ViewBindings.findChildViewById(rootView, id);
      if (rvFriends == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Because lookups stop at the first miss, a layout lacking both this view and
      // txt_friend_count reports only txt_contributions_balance.
      id = R.id.txt_contributions_balance;
      TextView txtContributionsBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtContributionsBalance == null) {
        break missingId;
      }

      id = R.id.txt_friend_count;
      TextView txtFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendCount == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; if the layout changes its
      // root type this throws ClassCastException.
      return new ActivityShareTwoBinding((LinearLayout) rootView, btnBack, btnInvite, btnMoreFriend,
          btnSecret, btnWithdraw, ivCode, ivReferences, ivUser, labReferences, lnlShare,
          lnlShareCode, lnlShareWechat, rlReferences, rvFriends, tvCode, tvId, tvName, tvUsername,
          txtContributionsBalance, txtFriendCount);
    }
    // getResourceName maps the failing id to its package:id/entry form, giving a message that
    // names the absent view directly.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partially bound object, so every
    // field of a returned binding can be used without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
