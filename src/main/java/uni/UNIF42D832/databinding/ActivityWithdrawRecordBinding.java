/*
 * Binds the withdraw-record layout: a back image, a SmartRefreshLayout, a RecyclerView and two
 * text views beneath a LinearLayout root. The inflate overloads build the tree and hand it to
 * bind. bind looks up the five children in field order and returns a filled instance, or throws a
 * NullPointerException naming the first missing ID.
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

public final class ActivityWithdrawRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as the SmartRefreshLayout from the scwang refresh library, so the refresh_view_record
   * element must be that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout refreshViewRecord;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes only views already confirmed non-null.
   */
  private ActivityWithdrawRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull SmartRefreshLayout refreshViewRecord,
      @NonNull RecyclerView rvRecord, @NonNull TextView tvNodata, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.refreshViewRecord = refreshViewRecord;
    this.rvRecord = rvRecord;
    this.tvNodata = tvNodata;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawRecordBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Order matters only for which ID is reported. If both rv_record and tv_nodata are missing,
    // only rv_record appears in the message.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, matching getRoot's
      // declared return type.
      return new ActivityWithdrawRecordBinding((LinearLayout) rootView, btnBack, refreshViewRecord,
          rvRecord, tvNodata, tvTitle);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
