/*
 * Holds a typed reference into the my_frame_rv_img_horizontal layout. inflate builds the tree and
 * passes its root to bind, which finds the ImageView with id my_rv_img_show and keeps it with the
 * LinearLayout root. Apart from the layout it inflates, its code matches MyFrameRvImgBinding and
 * MyRvImgBinding, and all three look up the same id.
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

public final class MyFrameRvImgHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myRvImgShow;

  private MyFrameRvImgHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView myRvImgShow) {
    this.rootView = rootView;
    this.myRvImgShow = myRvImgShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFrameRvImgHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFrameRvImgHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_frame_rv_img_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFrameRvImgHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.my_rv_img_show;
      ImageView myRvImgShow = ViewBindings.findChildViewById(rootView, id);
      if (myRvImgShow == null) {
        break missingId;
      }

      // If the view passed in is not a LinearLayout, this cast throws ClassCastException rather
      // than the missing-view exception below.
      return new MyFrameRvImgHorizontalBinding((LinearLayout) rootView, myRvImgShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
