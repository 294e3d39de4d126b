/*
 * Binds the views of the activity_result layout to typed, non-null fields. inflate builds the view
 * tree and calls bind, which finds seven required children by id. The lnlResult field is the root
 * itself, not a looked-up child. Construction happens only when every lookup succeeds; otherwise a
 * NullPointerException names the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uni.UNIF42D832.R;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bannerAdContainer;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final LinearLayout lnlResult;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUser;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private; reached only from bind once every view is found.
   */
  private ActivityResultBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bannerAdContainer, @NonNull ImageView imgExit,
      @NonNull LinearLayout lnlResult, @NonNull TextView txtCode, @NonNull TextView txtResult,
      @NonNull TextView txtScore, @NonNull TextView txtTime, @NonNull TextView txtUser,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.imgExit = imgExit;
    this.lnlResult = lnlResult;
    this.txtCode = txtCode;
    this.txtResult = txtResult;
    this.txtScore = txtScore;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so bind gets the layout root; the parent, if any, only supplies layout
    // params here, and a true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // id is set before each search, so when a lookup fails and breaks out, id names that view for
    // the error path.
    missingId: {
      id = R.id.banner_ad_container;
      RelativeLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      // The root is used as lnlResult without a lookup, so this step cannot fail and lnlResult is
      // the same object getRoot() returns; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout lnlResult = (LinearLayout) rootView;

      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_result;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txt_score;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      return new ActivityResultBinding((LinearLayout) rootView, bannerAdContainer, imgExit,
          lnlResult, txtCode, txtResult, txtScore, txtTime, txtUser, txtVersion);
    }
    // Only reached through a break; if txt_time is missing, for example, id is R.id.txt_time and
    // the message carries its resource name, of the form package:id/txt_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
