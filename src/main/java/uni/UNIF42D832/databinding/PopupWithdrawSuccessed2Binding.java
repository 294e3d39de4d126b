/*
 * Binds the popup_withdraw_successed2 layout, exposing five required children: the btn_goon text
 * view, the img_cancel image, and the tv_amount, tv_amount2 and tv_percent texts. It mirrors
 * PopupWithdrawSuccessedBinding field for field, differing only in the inflated layout. inflate
 * creates the tree and calls bind, which resolves each ID in order and casts the root to
 * LinearLayout. bind returns the instance, or throws a NullPointerException for the first missing
 * ID.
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

public final class PopupWithdrawSuccessed2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoon;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TextView tvAmount;

  /**
   * Filled from the ID tv_amount2, which has no underscore before the digit, unlike iv_wave_1 in
   * the award bindings.
   */
  @NonNull
  public final TextView tvAmount2;

  @NonNull
  public final TextView tvPercent;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private PopupWithdrawSuccessed2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGoon, @NonNull ImageView imgCancel, @NonNull TextView tvAmount,
      @NonNull TextView tvAmount2, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.btnGoon = btnGoon;
    this.imgCancel = imgCancel;
    this.tvAmount = tvAmount;
    this.tvAmount2 = tvAmount2;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWithdrawSuccessed2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWithdrawSuccessed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; parent only supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.popup_withdraw_successed2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWithdrawSuccessed2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // btn_goon is checked first, so if it and tv_percent are both missing, only btn_goon is
      // reported.
      id = R.id.btn_goon;
      TextView btnGoon = ViewBindings.findChildViewById(rootView, id);
      if (btnGoon == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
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

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // ClassCastException if the root passed to bind is not a LinearLayout.
      return new PopupWithdrawSuccessed2Binding((LinearLayout) rootView, btnGoon, imgCancel,
          tvAmount, tvAmount2, tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
