/*
 * Gives typed references to the views of the activity_wallet_two layout. It has the same nine
 * fields and types as ActivityWalletBinding, but its root must be a FrameLayout. inflate() builds
 * the layout and passes the root to bind(), which checks each required ID in order. bind()
 * constructs the binding only when none is missing, and otherwise throws with the name of the
 * first absent ID.
 */
package uni.UNIF42D832.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIF42D832.R;

public final class ActivityWalletTwoBinding implements ViewBinding {
  /**
   * Private and exposed by getRoot(); typed as FrameLayout because bind() casts the root to that
   * class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each view field is final and never null, because the private constructor runs only after all
   * nine lookups have succeeded.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnTocash;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmount2;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Reachable only from bind(), so every instance has passed its checks.
   */
  private ActivityWalletTwoBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnTocash, @NonNull SmartRefreshLayout refreshView,
      @NonNull RecyclerView rvRecord, @NonNull TextView tvAmount, @NonNull TextView tvAmount2,
      @NonNull TextView tvNodata, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTocash = btnTocash;
    this.refreshView = refreshView;
    this.rvRecord = rvRecord;
    this.tvAmount = tvAmount;
    this.tvAmount2 = tvAmount2;
    this.tvNodata = tvNodata;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached at most once, by addView below,
    // and that call fails with NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_wallet_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWalletTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A miss breaks out with id unchanged since its lookup. If tv_amount2 is absent, for example,
    // tv_nodata, tv_title and tv_type are never searched and the message names tv_amount2.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_tocash;
      TextView btnTocash = ViewBindings.findChildViewById(rootView, id);
      if (btnTocash == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_record;
      // The assignment casts the generic result; a view under rv_record that is not a RecyclerView
      // throws ClassCastException here.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded; a root that is not a FrameLayout
      // throws ClassCastException.
      return new ActivityWalletTwoBinding((FrameLayout) rootView, btnBack, btnTocash, refreshView,
          rvRecord, tvAmount, tvAmount2, tvNodata, tvTitle, tvType);
    }
    // Reached only through a break, so id is the first missing ID; its resource name is used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
