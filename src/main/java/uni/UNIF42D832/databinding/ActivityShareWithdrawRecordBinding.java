/*
 * Binds the views of the activity_share_withdraw_record layout to typed final fields, so callers
 * reach each view without repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up ten required IDs in a fixed order and passes the views, with the
 * root, to the private constructor. A binding is never built partly: the first ID not found stops
 * the lookups and raises a NullPointerException naming that ID. The root must also be a
 * LinearLayout for the final cast to succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIF42D832.R;

public final class ActivityShareWithdrawRecordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its static type is LinearLayout because bind casts the root view
   * to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFeedback;

  @NonNull
  public final ImageView btnWithdrawAll;

  @NonNull
  public final TextView lab1;

  @NonNull
  public final TextView lab2;

  @NonNull
  public final SmartRefreshLayout refreshViewRecord;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmount2;

  @NonNull
  public final TextView tvNodata;

  /**
   * Private, so instances come only from bind, which has already confirmed that every view
   * argument was found.
   */
  private ActivityShareWithdrawRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnFeedback, @NonNull ImageView btnWithdrawAll,
      @NonNull TextView lab1, @NonNull TextView lab2, @NonNull SmartRefreshLayout refreshViewRecord,
      @NonNull RecyclerView rvRecord, @NonNull TextView tvAmount, @NonNull TextView tvAmount2,
      @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFeedback = btnFeedback;
    this.btnWithdrawAll = btnWithdrawAll;
    this.lab1 = lab1;
    this.lab2 = lab2;
    this.refreshViewRecord = refreshViewRecord;
    this.rvRecord = rvRecord;
    this.tvAmount = tvAmount;
    this.tvAmount2 = tvAmount2;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareWithdrawRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after any break it still holds the ID that was
      // not found.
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

      id = R.id.btn_withdraw_all;
      ImageView btnWithdrawAll = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawAll == null) {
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

      id = R.id.refresh_view_record;
      SmartRefreshLayout refreshViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewRecord == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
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

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a layout whose root is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new ActivityShareWithdrawRecordBinding((LinearLayout) rootView, btnBack, btnFeedback,
          btnWithdrawAll, lab1, lab2, refreshViewRecord, rvRecord, tvAmount, tvAmount2, tvNodata);
    }
    // Example: if btn_back is found but btn_feedback is not, the break leaves id equal to
    // R.id.btn_feedback, so the message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
