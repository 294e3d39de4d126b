/*
 * Binds the eight required views of the activity_splash layout to typed final fields on a
 * RelativeLayout root. inflate builds the tree and calls bind, which resolves each ID in order and
 * calls the private constructor only when all are found. An absent ID ends the lookups with a
 * NullPointerException naming that ID, so every field of a built binding is non-null.
 */
package uni.UNIF42D832.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uni.UNIF42D832.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appLogo;

  /**
   * The view under cb_agree must be a CheckBox, since bind casts its lookup result to that type.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageView imgLogin;

  @NonNull
  public final LinearLayout lnlLogin;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final ImageView splashHolder;

  @NonNull
  public final TextView txtXy;

  @NonNull
  public final TextView txtZc;

  /**
   * Private; bind is the only caller and has already checked each argument for null.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appLogo,
      @NonNull CheckBox cbAgree, @NonNull ImageView imgLogin, @NonNull LinearLayout lnlLogin,
      @NonNull FrameLayout splashContainer, @NonNull ImageView splashHolder,
      @NonNull TextView txtXy, @NonNull TextView txtZc) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.cbAgree = cbAgree;
    this.imgLogin = imgLogin;
    this.lnlLogin = lnlLogin;
    this.splashContainer = splashContainer;
    this.splashHolder = splashHolder;
    this.txtXy = txtXy;
    this.txtZc = txtZc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attachToParent is true
    // the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow field order; if several IDs are absent, only the first in this sequence
      // appears in the exception message.
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.img_login;
      ImageView imgLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgLogin == null) {
        break missingId;
      }

      id = R.id.lnl_login;
      LinearLayout lnlLogin = ViewBindings.findChildViewById(rootView, id);
      if (lnlLogin == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.splash_holder;
      ImageView splashHolder = ViewBindings.findChildViewById(rootView, id);
      if (splashHolder == null) {
        break missingId;
      }

      id = R.id.txt_xy;
      TextView txtXy = ViewBindings.findChildViewById(rootView, id);
      if (txtXy == null) {
        break missingId;
      }

      id = R.id.txt_zc;
      TextView txtZc = ViewBindings.findChildViewById(rootView, id);
      if (txtZc == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a RelativeLayout makes
      // this cast throw ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, appLogo, cbAgree, imgLogin,
          lnlLogin, splashContainer, splashHolder, txtXy, txtZc);
    }
    // Example: if app_logo and cb_agree are found but img_login is not, id equals R.id.img_login
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
