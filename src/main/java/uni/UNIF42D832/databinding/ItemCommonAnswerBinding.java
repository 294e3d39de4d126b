/*
 * Binds the item_common_answer layout. inflate builds the tree and hands it to bind, which finds
 * the single tvAnswer view and wraps it together with the LinearLayout root. If tvAnswer is
 * absent, bind throws a NullPointerException naming that id instead of returning a partial
 * binding.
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

import uni.UNIF42D832.R;

public final class ItemCommonAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAnswer;

  private ItemCommonAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not the parent.
    // Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout; any other type
      // throws ClassCastException.
      return new ItemCommonAnswerBinding((LinearLayout) rootView, tvAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
