/*
 * Builds a typed holder for the views of layout activity_apply_frames, so code can reach them as
 * fields instead of repeated lookups. inflate creates the layout and hands its root to bind, and
 * bind can also be called directly on an already inflated view. bind looks up 25 child ids in a
 * fixed order and passes them, with the root, to the private constructor. If any lookup returns
 * null, bind throws instead of returning, so a binding object only exists when every field is
 * filled.
 */
package seldevan.ukenglandphotoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;

import seldevan.ukenglandphotoframes.R;

public final class ActivityApplyFramesBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed only through getRoot and typed RelativeLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the matching snake_case id, for example
   * bannerBottom from banner_bottom and frameLayoutCon from frame_layoutCon.
   */
  @NonNull
  public final LinearLayout bannerBottom;

  @NonNull
  public final LinearLayout bannerTop;

  @NonNull
  public final AppCompatSeekBar brightnessBar;

  @NonNull
  public final TextView brightnessTxt;

  @NonNull
  public final AppCompatSeekBar contrastBar;

  @NonNull
  public final TextView contrastTxt;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final ConstraintLayout frameLayoutCon;

  @NonNull
  public final RecyclerView frameRv;

  @NonNull
  public final ImageButton helpCloseBtn;

  @NonNull
  public final ConstraintLayout helpCon;

  @NonNull
  public final TextView helpDescription;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final ImageButton helpNextBtn;

  @NonNull
  public final ImageButton helpPrevBtn;

  @NonNull
  public final TextView helpSlide;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final RelativeLayout imageAdjustment;

  @NonNull
  public final ImageView imageFromUser;

  @NonNull
  public final ImageView nextScreenBtn;

  /**
   * retakeImage and showAllButton are AllAngleExpandableButton widgets from an external library.
   * bind requires them like any other view and throws if either id is absent.
   */
  @NonNull
  public final AllAngleExpandableButton retakeImage;

  @NonNull
  public final AppCompatSeekBar saturationBar;

  @NonNull
  public final TextView saturationTxt;

  @NonNull
  public final AllAngleExpandableButton showAllButton;

  private ActivityApplyFramesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerBottom, @NonNull LinearLayout bannerTop,
      @NonNull AppCompatSeekBar brightnessBar, @NonNull TextView brightnessTxt,
      @NonNull AppCompatSeekBar contrastBar, @NonNull TextView contrastTxt,
      @NonNull ImageView frame, @NonNull RelativeLayout frameLayout,
      @NonNull ConstraintLayout frameLayoutCon, @NonNull RecyclerView frameRv,
      @NonNull ImageButton helpCloseBtn, @NonNull ConstraintLayout helpCon,
      @NonNull TextView helpDescription, @NonNull ImageView helpImage,
      @NonNull ImageButton helpNextBtn, @NonNull ImageButton helpPrevBtn,
      @NonNull TextView helpSlide, @NonNull TextView helpTitle,
      @NonNull RelativeLayout imageAdjustment, @NonNull ImageView imageFromUser,
      @NonNull ImageView nextScreenBtn, @NonNull AllAngleExpandableButton retakeImage,
      @NonNull AppCompatSeekBar saturationBar, @NonNull TextView saturationTxt,
      @NonNull AllAngleExpandableButton showAllButton) {
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
    this.bannerTop = bannerTop;
    this.brightnessBar = brightnessBar;
    this.brightnessTxt = brightnessTxt;
    this.contrastBar = contrastBar;
    this.contrastTxt = contrastTxt;
    this.frame = frame;
    this.frameLayout = frameLayout;
    this.frameLayoutCon = frameLayoutCon;
    this.frameRv = frameRv;
    this.helpCloseBtn = helpCloseBtn;
    this.helpCon = helpCon;
    this.helpDescription = helpDescription;
    this.helpImage = helpImage;
    this.helpNextBtn = helpNextBtn;
    this.helpPrevBtn = helpPrevBtn;
    this.helpSlide = helpSlide;
    this.helpTitle = helpTitle;
    this.imageAdjustment = imageAdjustment;
    this.imageFromUser = imageFromUser;
    this.nextScreenBtn = nextScreenBtn;
    this.retakeImage = retakeImage;
    this.saturationBar = saturationBar;
    this.saturationTxt = saturationTxt;
    this.showAllButton = showAllButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view to pass to setContentView or to add to a container. The child fields all
    // sit somewhere below it.
    return rootView;
  }

  @NonNull
  public static ActivityApplyFramesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout_ attributes have no parent to build
    // LayoutParams against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps root as the inflated
    // layout itself, while parent still supplies LayoutParams. With true, inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_apply_frames, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException, so a parent is
    // required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyFramesBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // The labeled block gives every failed lookup one shared jump to the error path below.
    // Reaching the return inside it is the only normal exit.
    missingId: {
      // Lookups run in a fixed order, and the first absent view stops the search, so only that one
      // is reported. If help_con and saturation_bar were both missing, the error would name
      // help_con.
      id = R.id.banner_bottom;
      LinearLayout bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }

      id = R.id.banner_top;
      LinearLayout bannerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerTop == null) {
        break missingId;
      }

      id = R.id.brightness_bar;
      AppCompatSeekBar brightnessBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessBar == null) {
        break missingId;
      }

      id = R.id.brightness_txt;
      TextView brightnessTxt = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTxt == null) {
        break missingId;
      }

      id = R.id.contrast_bar;
      AppCompatSeekBar contrastBar = ViewBindings.findChildViewById(rootView, id);
      if (contrastBar == null) {
        break missingId;
      }

      id = R.id.contrast_txt;
      TextView contrastTxt = ViewBindings.findChildViewById(rootView, id);
      if (contrastTxt == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frame_layoutCon;
      ConstraintLayout frameLayoutCon = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutCon == null) {
        break missingId;
      }

      id = R.id.frame_rv;
      RecyclerView frameRv = ViewBindings.findChildViewById(rootView, id);
      if (frameRv == null) {
        break missingId;
      }

      id = R.id.help_close_btn;
      ImageButton helpCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpCloseBtn == null) {
        break missingId;
      }

      id = R.id.help_con;
      ConstraintLayout helpCon = ViewBindings.findChildViewById(rootView, id);
      if (helpCon == null) {
        break missingId;
      }

      id = R.id.help_description;
      TextView helpDescription = ViewBindings.findChildViewById(rootView, id);
      if (helpDescription == null) {
        break missingId;
      }

      id = R.id.help_image;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.help_next_btn;
      ImageButton helpNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpNextBtn == null) {
        break missingId;
      }

      id = R.id.help_prev_btn;
      ImageButton helpPrevBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpPrevBtn == null) {
        break missingId;
      }

      id = R.id.help_slide;
      TextView helpSlide = ViewBindings.findChildViewById(rootView, id);
      if (helpSlide == null) {
        break missingId;
      }

      id = R.id.help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.image_adjustment;
      RelativeLayout imageAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (imageAdjustment == null) {
        break missingId;
      }

      id = R.id.image_from_user;
      ImageView imageFromUser = ViewBindings.findChildViewById(rootView, id);
      if (imageFromUser == null) {
        break missingId;
      }

      id = R.id.next_screen_btn;
      ImageView nextScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextScreenBtn == null) {
        break missingId;
      }

      id = R.id.retake_image;
      AllAngleExpandableButton retakeImage = ViewBindings.findChildViewById(rootView, id);
      if (retakeImage == null) {
        break missingId;
      }

      id = R.id.saturation_bar;
      AppCompatSeekBar saturationBar = ViewBindings.findChildViewById(rootView, id);
      if (saturationBar == null) {
        break missingId;
      }

      id = R.id.saturation_txt;
      TextView saturationTxt = ViewBindings.findChildViewById(rootView, id);
      if (saturationTxt == null) {
        break missingId;
      }

      id = R.id.show_all_button;
      AllAngleExpandableButton showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityApplyFramesBinding((RelativeLayout) rootView, bannerBottom, bannerTop,
          brightnessBar, brightnessTxt, contrastBar, contrastTxt, frame, frameLayout, frameLayoutCon,
          frameRv, helpCloseBtn, helpCon, helpDescription, helpImage, helpNextBtn, helpPrevBtn,
          helpSlide, helpTitle, imageAdjustment, imageFromUser, nextScreenBtn, retakeImage,
          saturationBar, saturationTxt, showAllButton);
    }
    // getResourceName gives the full "package:id/name" form, for example
    // "seldevan.ukenglandphotoframes:id/frame_rv" when frame_rv is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id set to the first missing view. The exception is thrown
    // rather than returned, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
