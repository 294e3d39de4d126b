/*
 * Binds the activity_withdraw_deposit_green layout to typed final fields. The inflate overloads
 * inflate the layout and hand the root to bind, which looks up twelve child views in a fixed
 * order. bind builds the object only when every lookup succeeds. Otherwise it throws and names the
 * first ID it could not find, so fields are never partly filled.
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

import online.guanghongkj.guangguangdm.R;

import uni.UNIF42D832.view.MyGridView;

public final class ActivityWithdrawDepositGreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so the layout root must be
   * of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFeedback;

  @NonNull
  public final LinearLayout btnQq;

  @NonNull
  public final TextView btnWithdrawAll;

  @NonNull
  public final TextView btnWithdrawRecord;

  @NonNull
  public final MyGridView grid1;

  @NonNull
  public final TextView lab1;

  @NonNull
  public final TextView lab2;

  @NonNull
  public final TextView lab5;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmount2;

  @NonNull
  public final TextView txtMsg;

  /**
   * Only bind calls this, and only after every lookup has returned a view, which is why every
   * parameter can be marked non-null.
   */
  private ActivityWithdrawDepositGreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnFeedback, @NonNull LinearLayout btnQq,
      @NonNull TextView btnWithdrawAll, @NonNull TextView btnWithdrawRecord,
      @NonNull MyGridView grid1, @NonNull TextView lab1, @NonNull TextView lab2,
      @NonNull TextView lab5, @NonNull TextView tvAmount, @NonNull TextView tvAmount2,
      @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFeedback = btnFeedback;
    this.btnQq = btnQq;
    this.btnWithdrawAll = btnWithdrawAll;
    this.btnWithdrawRecord = btnWithdrawRecord;
    this.grid1 = grid1;
    this.lab1 = lab1;
    this.lab2 = lab2;
    this.lab5 = lab5;
    this.tvAmount = tvAmount;
    this.tvAmount2 = tvAmount2;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawDepositGreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawDepositGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is left to the check below.
    // This keeps the value handed to bind the layout root even when a parent is given. A null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_withdraw_deposit_green, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawDepositGreenBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      ImageView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      // The target type comes from the local variable. If the view with this ID is not a
      // LinearLayout, the assignment throws ClassCastException instead of returning null.
      LinearLayout btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_all;
      TextView btnWithdrawAll = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawAll == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_record;
      TextView btnWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.grid1;
      // The same rule applies to MyGridView: a view with this ID of another type fails the cast
      // here instead of breaking out.
      MyGridView grid1 = ViewBindings.findChildViewById(rootView, id);
      if (grid1 == null) {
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

      id = R.id.lab5;
      TextView lab5 = ViewBindings.findChildViewById(rootView, id);
      if (lab5 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount2;
      TextView tvAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount2 == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Eight of them are TextViews, so a
      // swapped pair would compile yet wire the wrong views.
      return new ActivityWithdrawDepositGreenBinding((LinearLayout) rootView, btnBack, btnFeedback,
          btnQq, btnWithdrawAll, btnWithdrawRecord, grid1, lab1, lab2, lab5, tvAmount, tvAmount2,
          txtMsg);
    }
    // id still holds the last ID tried, which is the one that came back null. For example, if only
    // txt_msg is missing, all eleven earlier checks pass and the exception names txt_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
