/*
 * Binds the popup_get_award layout, giving typed final fields for its eight required children,
 * such as the btn_get button, the tv_amount text and the ad_container group. It matches
 * PopupGetAward2Binding field for field and differs only in the layout it inflates. Either inflate
 * overload creates the tree and calls bind, which finds each child by ID in a set order and casts
 * the root to LinearLayout. bind returns the instance, or throws a NullPointerException with the
 * first missing ID.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uni.UNIF42D832.R;

public final class PopupGetAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final TextView btnGet;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final AppCompatImageView imgContent;

  @NonNull
  public final ImageView ivWave;

  @NonNull
  public final ImageView ivWave1;

  @NonNull
  public final ImageView ivWave2;

  @NonNull
  public final TextView tvAmount;

  /**
   * Private; bind is the only caller, and it calls only after every lookup returned a view.
   */
  private PopupGetAwardBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull TextView btnGet,
      @NonNull ImageView imgCancel, @NonNull AppCompatImageView imgContent,
      @NonNull ImageView ivWave, @NonNull ImageView ivWave1, @NonNull ImageView ivWave2,
      @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnGet = btnGet;
    this.imgCancel = imgCancel;
    this.imgContent = imgContent;
    this.ivWave = ivWave;
    this.ivWave1 = ivWave1;
    this.ivWave2 = ivWave2;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGetAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container LayoutParams; adding it to a view group is up
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGetAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the result is the layout's own root for bind; parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.popup_get_award, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGetAwardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure: with ad_container absent, no further IDs are tried and
      // the message names ad_container.
      id = R.id.ad_container;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_get;
      TextView btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_content;
      AppCompatImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      ImageView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.iv_wave_1;
      ImageView ivWave1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave1 == null) {
        break missingId;
      }

      id = R.id.iv_wave_2;
      ImageView ivWave2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave2 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a LinearLayout.
      return new PopupGetAwardBinding((LinearLayout) rootView, adContainer, btnGet, imgCancel,
          imgContent, ivWave, ivWave1, ivWave2, tvAmount);
    }
    // Converts the integer ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
