/*
 * Holds a typed reference into the effect_grid layout. inflate builds the tree and passes its root
 * to bind, which finds the single ImageView with id gridimage5 and keeps it with the
 * RelativeLayout root in final fields. Use inflate for a new tree, or bind for a root already
 * built from that layout.
 */
package seldevan.ukenglandphotoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seldevan.ukenglandphotoframes.R;

public final class EffectGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gridimage5;

  private EffectGridBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gridimage5) {
    this.rootView = rootView;
    this.gridimage5 = gridimage5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.effect_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one view is required: if gridimage5 is missing, id still holds R.id.gridimage5 and the
    // exception message ends with its full resource name.
    missingId: {
      id = R.id.gridimage5;
      ImageView gridimage5 = ViewBindings.findChildViewById(rootView, id);
      if (gridimage5 == null) {
        break missingId;
      }

      return new EffectGridBinding((RelativeLayout) rootView, gridimage5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
