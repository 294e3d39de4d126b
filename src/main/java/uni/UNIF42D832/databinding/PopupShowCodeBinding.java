/*
 * Binds the popup_show_code layout and hands out its btn_save text view and img_code
 * RoundedImageView as final fields, exactly as PopupShowCode2Binding does for its own layout.
 * Callers inflate through it or pass an existing tree to bind. bind checks btn_save first, then
 * img_code, and throws a NullPointerException naming whichever is missing first.
 */
package uni.UNIF42D832.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.itheima.roundedimageview.RoundedImageView;

import uni.UNIF42D832.R;

public final class PopupShowCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RoundedImageView imgCode;

  private PopupShowCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull RoundedImageView imgCode) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgCode = imgCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShowCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent; attaching the root is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShowCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_show_code, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShowCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.img_code;
      // A view found under img_code that is not a RoundedImageView fails the implicit cast with
      // ClassCastException.
      RoundedImageView imgCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCode == null) {
        break missingId;
      }

      return new PopupShowCodeBinding((LinearLayout) rootView, btnSave, imgCode);
    }
    // The message uses the package:id/entry name, not the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
