/*
 * Binds item_share_friend_two, which has the same three views as the item_share_friend binding:
 * imgAdd, the RoundedImageView imgHead and tvBalance under a LinearLayout root. Both inflate
 * overloads hand the new tree to bind. bind checks the three ids in turn and builds the binding
 * only when none is null; otherwise it throws a NullPointerException naming the first absent id.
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

import com.itheima.roundedimageview.RoundedImageView;

import uni.UNIF42D832.R;

public final class ItemShareFriendTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final TextView tvBalance;

  /**
   * Only bind calls this, and only after all three lookups succeed, so no field is ever null.
   */
  private ItemShareFriendTwoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAdd,
      @NonNull RoundedImageView imgHead, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgHead = imgHead;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareFriendTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareFriendTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here is what makes inflate return the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_share_friend_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareFriendTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // For example, a tree with img_add and img_head but no tv_balance breaks out with id set to
    // R.id.tv_balance.
    missingId: {
      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_head;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw.
      return new ItemShareFriendTwoBinding((LinearLayout) rootView, imgAdd, imgHead, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
