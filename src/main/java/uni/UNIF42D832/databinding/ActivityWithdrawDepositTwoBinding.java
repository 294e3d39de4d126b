/*
 * Binds the second withdraw-deposit layout. It follows the same inflate-then-bind path as the
 * first but checks twenty-one required views. Here btnQq is a LinearLayout, the three withdraw
 * controls are TextViews, and it adds two dashed-line views and lab4 through lab6. Lookups run in
 * field order. The first absent ID aborts bind with a NullPointerException naming it, so any
 * returned instance has every field set.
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

import uni.UNIF42D832.R;
import uni.UNIF42D832.view.MyGridView;

public final class ActivityWithdrawDepositTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFeedback;

  /**
   * Declared as LinearLayout in this layout, so btn_qq must be a LinearLayout or a subclass for
   * the cast in bind to pass.
   */
  @NonNull
  public final LinearLayout btnQq;

  /**
   * The three withdraw controls are TextViews here, so the matching layout elements must be
   * TextView or a subclass.
   */
  @NonNull
  public final TextView btnWithdrawAll;

  @NonNull
  public final TextView btnWithdrawImmediately;

  @NonNull
  public final TextView btnWithdrawRecord;

  /**
   * Typed only as View, so any element with this ID passes the cast; only its absence makes bind
   * fail.
   */
  @NonNull
  public final View dashedLine1;

  @NonNull
  public final View dashedLine2;

  @NonNull
  public final MyGridView grid;

  @NonNull
  public final MyGridView grid1;

  @NonNull
  public final TextView lab1;

  @NonNull
  public final TextView lab2;

  @NonNull
  public final TextView lab3;

  @NonNull
  public final TextView lab4;

  @NonNull
  public final TextView lab5;

  @NonNull
  public final TextView lab6;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmount2;

  @NonNull
  public final TextView tvAmount3;

  @NonNull
  public final TextView tvAmount4;

  @NonNull
  public final TextView txtMsg;

  /**
   * Private and called only from bind after all twenty-one lookups succeed, so each parameter is
   * non-null by the time it is stored.
   */
  private ActivityWithdrawDepositTwoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnFeedback, @NonNull LinearLayout btnQq,
      @NonNull TextView btnWithdrawAll, @NonNull TextView btnWithdrawImmediately,
      @NonNull TextView btnWithdrawRecord, @NonNull View dashedLine1, @NonNull View dashedLine2,
      @NonNull MyGridView grid, @NonNull MyGridView grid1, @NonNull TextView lab1,
      @NonNull TextView lab2, @NonNull TextView lab3, @NonNull TextView lab4, @NonNull TextView lab5,
      @NonNull TextView lab6, @NonNull TextView tvAmount, @NonNull TextView tvAmount2,
      @NonNull TextView tvAmount3, @NonNull TextView tvAmount4, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFeedback = btnFeedback;
    this.btnQq = btnQq;
    this.btnWithdrawAll = btnWithdrawAll;
    this.btnWithdrawImmediately = btnWithdrawImmediately;
    this.btnWithdrawRecord = btnWithdrawRecord;
    this.dashedLine1 = dashedLine1;
    this.dashedLine2 = dashedLine2;
    this.grid = grid;
    this.grid1 = grid1;
    this.lab1 = lab1;
    this.lab2 = lab2;
    this.lab3 = lab3;
    this.lab4 = lab4;
    this.lab5 = lab5;
    this.lab6 = lab6;
    this.tvAmount = tvAmount;
    this.tvAmount2 = tvAmount2;
    this.tvAmount3 = tvAmount3;
    this.tvAmount4 = tvAmount4;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root cast in bind; the child fields all sit beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawDepositTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawDepositTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdraw_deposit_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawDepositTwoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Checks run from btn_back to txt_msg. For example, if dashed_line2 is missing, the error
    // names dashed_line2, and grid onward is never searched even when present.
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
      LinearLayout btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_all;
      TextView btnWithdrawAll = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawAll == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_immediately;
      TextView btnWithdrawImmediately = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawImmediately == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_record;
      TextView btnWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.dashed_line1;
      View dashedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine1 == null) {
        break missingId;
      }

      id = R.id.dashed_line2;
      View dashedLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine2 == null) {
        break missingId;
      }

      id = R.id.grid;
      MyGridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.grid1;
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

      id = R.id.lab3;
      TextView lab3 = ViewBindings.findChildViewById(rootView, id);
      if (lab3 == null) {
        break missingId;
      }

      id = R.id.lab4;
      TextView lab4 = ViewBindings.findChildViewById(rootView, id);
      if (lab4 == null) {
        break missingId;
      }

      id = R.id.lab5;
      TextView lab5 = ViewBindings.findChildViewById(rootView, id);
      if (lab5 == null) {
        break missingId;
      }

      id = R.id.lab6;
      TextView lab6 = ViewBindings.findChildViewById(rootView, id);
      if (lab6 == null) {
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

      id = R.id.tv_amount3;
      TextView tvAmount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount3 == null) {
        break missingId;
      }

      id = R.id.tv_amount4;
      TextView tvAmount4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount4 == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // Twenty-one arguments in constructor order. Thirteen of them are TextViews, so a reordering
      // here would compile yet bind fields to the wrong views.
      return new ActivityWithdrawDepositTwoBinding((LinearLayout) rootView, btnBack, btnFeedback,
          btnQq, btnWithdrawAll, btnWithdrawImmediately, btnWithdrawRecord, dashedLine1,
          dashedLine2, grid, grid1, lab1, lab2, lab3, lab4, lab5, lab6, tvAmount, tvAmount2,
          tvAmount3, tvAmount4, txtMsg);
    }
    // Resolves the failing numeric ID to its package-qualified resource name, so the exception
    // text identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
