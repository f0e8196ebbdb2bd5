/*
 * Holds typed references into the activity_save_screen layout, whose root is a RelativeLayout.
 * inflate builds the tree from that layout and passes it to bind, which looks up twenty-three
 * child views by id in a fixed order and keeps each in a final field. They are the views named
 * with the ask and help prefixes, the two banner containers, the two frame containers, imageToSave
 * and the more, rate, save and share image views. An instance exists only after every lookup has
 * succeeded, so no child field is null.
 */
package seldevan.ukenglandphotoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seldevan.ukenglandphotoframes.R;

public final class ActivitySaveScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout askCon;

  @NonNull
  public final TextView askDescription;

  @NonNull
  public final Button askNoBtn;

  @NonNull
  public final TextView askTitle;

  @NonNull
  public final Button askYesBtn;

  @NonNull
  public final LinearLayout bannerBottom;

  @NonNull
  public final LinearLayout bannerTop;

  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final ConstraintLayout frameLayoutCon;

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

  /**
   * Typed ImageView while the other help navigation controls are ImageButton. Each field type must
   * match the view bind finds, or the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final ImageView helpOpenBtn;

  @NonNull
  public final ImageButton helpPrevBtn;

  @NonNull
  public final TextView helpSlide;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final ImageView imageToSave;

  @NonNull
  public final ImageView moreAppBtn;

  @NonNull
  public final ImageView rateAppBtn;

  @NonNull
  public final ImageView saveImgBtn;

  @NonNull
  public final ImageView shareImgBtn;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after all
   * twenty-three lookups have returned views.
   */
  private ActivitySaveScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout askCon, @NonNull TextView askDescription,
      @NonNull Button askNoBtn, @NonNull TextView askTitle, @NonNull Button askYesBtn,
      @NonNull LinearLayout bannerBottom, @NonNull LinearLayout bannerTop,
      @NonNull RelativeLayout frameLayout, @NonNull ConstraintLayout frameLayoutCon,
      @NonNull ImageButton helpCloseBtn, @NonNull ConstraintLayout helpCon,
      @NonNull TextView helpDescription, @NonNull ImageView helpImage,
      @NonNull ImageButton helpNextBtn, @NonNull ImageView helpOpenBtn,
      @NonNull ImageButton helpPrevBtn, @NonNull TextView helpSlide, @NonNull TextView helpTitle,
      @NonNull ImageView imageToSave, @NonNull ImageView moreAppBtn, @NonNull ImageView rateAppBtn,
      @NonNull ImageView saveImgBtn, @NonNull ImageView shareImgBtn) {
    this.rootView = rootView;
    this.askCon = askCon;
    this.askDescription = askDescription;
    this.askNoBtn = askNoBtn;
    this.askTitle = askTitle;
    this.askYesBtn = askYesBtn;
    this.bannerBottom = bannerBottom;
    this.bannerTop = bannerTop;
    this.frameLayout = frameLayout;
    this.frameLayoutCon = frameLayoutCon;
    this.helpCloseBtn = helpCloseBtn;
    this.helpCon = helpCon;
    this.helpDescription = helpDescription;
    this.helpImage = helpImage;
    this.helpNextBtn = helpNextBtn;
    this.helpOpenBtn = helpOpenBtn;
    this.helpPrevBtn = helpPrevBtn;
    this.helpSlide = helpSlide;
    this.helpTitle = helpTitle;
    this.imageToSave = imageToSave;
    this.moreAppBtn = moreAppBtn;
    this.rateAppBtn = rateAppBtn;
    this.saveImgBtn = saveImgBtn;
    this.shareImgBtn = shareImgBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build layout params. Attaching is done here
    // by hand, and true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_save_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a freshly inflated tree gets the same checks as a root
    // passed in directly.
    return bind(root);
  }

  @NonNull
  public static ActivitySaveScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed. Lookups run in alphabetical order of id name and
    // stop at the first miss, so this order decides which view is reported when several are
    // absent.
    missingId: {
      id = R.id.ask_con;
      ConstraintLayout askCon = ViewBindings.findChildViewById(rootView, id);
      if (askCon == null) {
        break missingId;
      }

      id = R.id.ask_description;
      TextView askDescription = ViewBindings.findChildViewById(rootView, id);
      if (askDescription == null) {
        break missingId;
      }

      id = R.id.ask_no_btn;
      Button askNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (askNoBtn == null) {
        break missingId;
      }

      id = R.id.ask_title;
      TextView askTitle = ViewBindings.findChildViewById(rootView, id);
      if (askTitle == null) {
        break missingId;
      }

      id = R.id.ask_yes_btn;
      Button askYesBtn = ViewBindings.findChildViewById(rootView, id);
      if (askYesBtn == null) {
        break missingId;
      }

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

      id = R.id.help_open_btn;
      ImageView helpOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpOpenBtn == null) {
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

      id = R.id.image_to_save;
      ImageView imageToSave = ViewBindings.findChildViewById(rootView, id);
      if (imageToSave == null) {
        break missingId;
      }

      id = R.id.more_app_btn;
      ImageView moreAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreAppBtn == null) {
        break missingId;
      }

      id = R.id.rate_app_btn;
      ImageView rateAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateAppBtn == null) {
        break missingId;
      }

      id = R.id.save_img_btn;
      ImageView saveImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveImgBtn == null) {
        break missingId;
      }

      id = R.id.share_img_btn;
      ImageView shareImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareImgBtn == null) {
        break missingId;
      }

      return new ActivitySaveScreenBinding((RelativeLayout) rootView, askCon, askDescription,
          askNoBtn, askTitle, askYesBtn, bannerBottom, bannerTop, frameLayout, frameLayoutCon,
          helpCloseBtn, helpCon, helpDescription, helpImage, helpNextBtn, helpOpenBtn, helpPrevBtn,
          helpSlide, helpTitle, imageToSave, moreAppBtn, rateAppBtn, saveImgBtn, shareImgBtn);
    }
    // Example: if help_slide is absent, the lookups from ask_con through help_prev_btn succeed and
    // the help_slide check breaks out with id equal to R.id.help_slide. getResourceName then gives
    // its full name in package:id/help_slide form, which ends the message, so only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
