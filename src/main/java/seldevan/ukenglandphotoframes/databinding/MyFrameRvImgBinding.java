/*
 * Holds a typed reference into the my_frame_rv_img layout. inflate builds the tree and passes its
 * root to bind, which finds the ImageView with id my_rv_img_show and keeps it with the
 * LinearLayout root in final fields.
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

public final class MyFrameRvImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myRvImgShow;

  private MyFrameRvImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView myRvImgShow) {
    this.rootView = rootView;
    this.myRvImgShow = myRvImgShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFrameRvImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFrameRvImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding by hand gives the root layout params
    // from parent, yet attaches it only on request. A null parent with true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.my_frame_rv_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFrameRvImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // bind checks only this id and the root's class. It accepts any LinearLayout-rooted view that
    // contains my_rv_img_show, not just one inflated from my_frame_rv_img.
    missingId: {
      id = R.id.my_rv_img_show;
      ImageView myRvImgShow = ViewBindings.findChildViewById(rootView, id);
      if (myRvImgShow == null) {
        break missingId;
      }

      return new MyFrameRvImgBinding((LinearLayout) rootView, myRvImgShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
