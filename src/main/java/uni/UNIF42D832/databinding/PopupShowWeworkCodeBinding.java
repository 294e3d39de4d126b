/*
 * Inflates the popup_show_wework_code layout and binds its two children, the btnSave TextView and
 * the imgCode RoundedImageView, to a LinearLayout root. inflate delegates to bind, which resolves
 * both IDs in order and throws a NullPointerException naming the first one missing.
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

import online.guanghongkj.guangguangdm.R;

public final class PopupShowWeworkCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RoundedImageView imgCode;

  private PopupShowWeworkCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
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
  public static PopupShowWeworkCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShowWeworkCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects, rather than the
    // parent.
    View root = inflater.inflate(R.layout.popup_show_wework_code, parent, false);
    // This path requires a non-null parent; a null parent with attachToParent true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShowWeworkCodeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // btn_save is checked first, so when both views are missing, only btn_save is reported.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.img_code;
      RoundedImageView imgCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new PopupShowWeworkCodeBinding((LinearLayout) rootView, btnSave, imgCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
