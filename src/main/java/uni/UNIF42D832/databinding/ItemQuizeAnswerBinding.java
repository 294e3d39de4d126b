/*
 * Binds item_quize_answer, a LinearLayout root that holds a text view, cbAnswer, and an image
 * view, cbImg. Each inflate call ends in bind, which finds both children and returns the binding.
 * If either is missing, bind throws a NullPointerException with the resource name of the first one
 * not found.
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

public final class ItemQuizeAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view with this id must be a TextView or a subclass. Otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView cbAnswer;

  @NonNull
  public final ImageView cbImg;

  private ItemQuizeAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView cbAnswer,
      @NonNull ImageView cbImg) {
    this.rootView = rootView;
    this.cbAnswer = cbAnswer;
    this.cbImg = cbImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizeAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizeAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent. Attaching with a null parent
    // would throw at addView.
    View root = inflater.inflate(R.layout.item_quize_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizeAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_answer;
      TextView cbAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cbAnswer == null) {
        break missingId;
      }

      id = R.id.cb_img;
      ImageView cbImg = ViewBindings.findChildViewById(rootView, id);
      if (cbImg == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new ItemQuizeAnswerBinding((LinearLayout) rootView, cbAnswer, cbImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
