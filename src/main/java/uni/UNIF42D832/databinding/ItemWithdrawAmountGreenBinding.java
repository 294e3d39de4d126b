/*
 * Binds the item_withdraw_amount_green layout, a FrameLayout holding an image and two text views,
 * to typed fields. inflate loads the layout and passes it to bind. bind resolves the three
 * children in a fixed order and throws with the first missing ID's name, so a returned binding
 * always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.guanghongkj.guangguangdm.R;

public final class ItemWithdrawAmountGreenBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgResidueDegree;

  @NonNull
  public final TextView tvItemAmount;

  @NonNull
  public final TextView tvResidueDegree;

  private ItemWithdrawAmountGreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgResidueDegree, @NonNull TextView tvItemAmount,
      @NonNull TextView tvResidueDegree) {
    this.rootView = rootView;
    this.imgResidueDegree = imgResidueDegree;
    this.tvItemAmount = tvItemAmount;
    this.tvResidueDegree = tvResidueDegree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawAmountGreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawAmountGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below and only when requested,
    // in which case the parent must not be null.
    View root = inflater.inflate(R.layout.item_withdraw_amount_green, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawAmountGreenBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_residue_degree;
      // The view's type comes from the variable. A view with this ID that is not an ImageView
      // throws ClassCastException rather than being treated as missing.
      ImageView imgResidueDegree = ViewBindings.findChildViewById(rootView, id);
      if (imgResidueDegree == null) {
        break missingId;
      }

      id = R.id.tv_item_amount;
      TextView tvItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAmount == null) {
        break missingId;
      }

      id = R.id.tv_residue_degree;
      TextView tvResidueDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvResidueDegree == null) {
        break missingId;
      }

      return new ItemWithdrawAmountGreenBinding((FrameLayout) rootView, imgResidueDegree,
          tvItemAmount, tvResidueDegree);
    }
    // Reached only via break, with id set to the lookup that failed. For example, if
    // tv_residue_degree is absent, the two earlier lookups have already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
