/*
 * Binds the popup_answer_wrong layout, whose one required child is the img_content image. inflate
 * builds the tree and passes it to bind, which finds that child, casts the root to LinearLayout
 * and returns an instance holding both. If img_content is absent, bind throws a
 * NullPointerException naming it.
 */
package uni.UNIF42D832.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uni.UNIF42D832.R;

public final class PopupAnswerWrongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgContent;

  private PopupAnswerWrongBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgContent) {
    this.rootView = rootView;
    this.imgContent = imgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAnswerWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAnswerWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; parent only supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.popup_answer_wrong, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAnswerWrongBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_content;
      AppCompatImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      // ClassCastException here if the root handed to bind is not a LinearLayout.
      return new PopupAnswerWrongBinding((LinearLayout) rootView, imgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
