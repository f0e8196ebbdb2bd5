/*
 * Holds a typed reference into the my_rv_img layout. inflate builds the tree from it and passes
 * its root to bind, which finds the ImageView with id my_rv_img_show. bind stores that view and
 * the LinearLayout root in final fields, and the child field never holds null.
 */
package seldevan.ukenglandphotoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seldevan.ukenglandphotoframes.R;

public final class MyRvImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myRvImgShow;

  private MyRvImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView myRvImgShow) {
    this.rootView = rootView;
    this.myRvImgShow = myRvImgShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRvImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRvImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the root suitable layout params. The root is attached
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_rv_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRvImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.my_rv_img_show;
      ImageView myRvImgShow = ViewBindings.findChildViewById(rootView, id);
      if (myRvImgShow == null) {
        break missingId;
      }

      return new MyRvImgBinding((LinearLayout) rootView, myRvImgShow);
    }
    // Reached only when my_rv_img_show is not found. getResourceName turns the id into its full
    // name, so the message reads as the prefix plus package:id/my_rv_img_show.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
