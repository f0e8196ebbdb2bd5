/*
 * Builds a typed holder for the views of layout activity_border, holding 24 child views plus the
 * root. inflate creates the layout and passes its root to bind, and bind can also be called
 * directly on an existing view hierarchy. bind looks up each child id in a fixed order and stops
 * at the first one not found, throwing an exception that names it. Only when all lookups succeed
 * does it call the private constructor, so every public field of a returned binding refers to a
 * real view.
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
import com.xiaopo.flying.sticker.StickerView;

import seldevan.ukenglandphotoframes.R;

public final class ActivityBorderBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot. bind casts it to RelativeLayout, so the
   * layout must use that root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field mirrors one id in the layout's snake_case naming, for example borderWidthBar from
   * border_width_bar and textStickerRv from text_sticker_rv.
   */
  @NonNull
  public final LinearLayout bannerBottom;

  @NonNull
  public final LinearLayout bannerTop;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView borderColorBtn;

  @NonNull
  public final RelativeLayout borderEditor;

  @NonNull
  public final AppCompatSeekBar borderWidthBar;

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
  public final ImageView imageFromUser;

  @NonNull
  public final ImageView nextScreenBtn;

  @NonNull
  public final AllAngleExpandableButton showAllButton;

  @NonNull
  public final RecyclerView stickerRv;

  /**
   * StickerView comes from an external sticker library. It is looked up and required like the
   * plain Android views.
   */
  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final RecyclerView textStickerRv;

  /**
   * The constructor is private, so the only way to get an instance is through bind. bind has
   * already confirmed every argument is non-null before calling it.
   */
  private ActivityBorderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerBottom, @NonNull LinearLayout bannerTop, @NonNull ImageView border,
      @NonNull ImageView borderColorBtn, @NonNull RelativeLayout borderEditor,
      @NonNull AppCompatSeekBar borderWidthBar, @NonNull ImageView frame,
      @NonNull RelativeLayout frameLayout, @NonNull ConstraintLayout frameLayoutCon,
      @NonNull RecyclerView frameRv, @NonNull ImageButton helpCloseBtn,
      @NonNull ConstraintLayout helpCon, @NonNull TextView helpDescription,
      @NonNull ImageView helpImage, @NonNull ImageButton helpNextBtn,
      @NonNull ImageButton helpPrevBtn, @NonNull TextView helpSlide, @NonNull TextView helpTitle,
      @NonNull ImageView imageFromUser, @NonNull ImageView nextScreenBtn,
      @NonNull AllAngleExpandableButton showAllButton, @NonNull RecyclerView stickerRv,
      @NonNull StickerView stickerView, @NonNull RecyclerView textStickerRv) {
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
    this.bannerTop = bannerTop;
    this.border = border;
    this.borderColorBtn = borderColorBtn;
    this.borderEditor = borderEditor;
    this.borderWidthBar = borderWidthBar;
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
    this.imageFromUser = imageFromUser;
    this.nextScreenBtn = nextScreenBtn;
    this.showAllButton = showAllButton;
    this.stickerRv = stickerRv;
    this.stickerView = stickerView;
    this.textStickerRv = textStickerRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view bind received. It is the view to set as content or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityBorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not turned into LayoutParams at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned View is the layout root
    // rather than parent. Adding it to the parent is done separately below when requested.
    View root = inflater.inflate(R.layout.activity_border, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check the ids. bind is where a missing view is detected.
    return bind(root);
  }

  @NonNull
  public static ActivityBorderBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at the break it identifies the missing view for the error
    // message.
    int id;
    // Any break leaves this block early and skips the constructor call. Completing every lookup is
    // the only path to the return statement.
    missingId: {
      // The order here decides which id is reported when several are absent. If border and
      // sticker_view were both missing, the message would name border, since it is checked first.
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

      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.border_color_btn;
      ImageView borderColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (borderColorBtn == null) {
        break missingId;
      }

      id = R.id.border_editor;
      RelativeLayout borderEditor = ViewBindings.findChildViewById(rootView, id);
      if (borderEditor == null) {
        break missingId;
      }

      id = R.id.border_width_bar;
      AppCompatSeekBar borderWidthBar = ViewBindings.findChildViewById(rootView, id);
      if (borderWidthBar == null) {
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

      id = R.id.show_all_button;
      AllAngleExpandableButton showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.sticker_rv;
      RecyclerView stickerRv = ViewBindings.findChildViewById(rootView, id);
      if (stickerRv == null) {
        break missingId;
      }

      // The declared type must match what the layout puts under this id. A view of a different
      // class fails the assignment with ClassCastException rather than the missing-view error.
      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.text_sticker_rv;
      RecyclerView textStickerRv = ViewBindings.findChildViewById(rootView, id);
      if (textStickerRv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout whose top element is another type
      // fails with ClassCastException after all child lookups succeed.
      return new ActivityBorderBinding((RelativeLayout) rootView, bannerBottom, bannerTop, border,
          borderColorBtn, borderEditor, borderWidthBar, frame, frameLayout, frameLayoutCon, frameRv,
          helpCloseBtn, helpCon, helpDescription, helpImage, helpNextBtn, helpPrevBtn, helpSlide,
          helpTitle, imageFromUser, nextScreenBtn, showAllButton, stickerRv, stickerView,
          textStickerRv);
    }
    // getResourceName gives the full "package:id/name" form, for example
    // "seldevan.ukenglandphotoframes:id/sticker_view" when sticker_view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with id still set to the failed lookup. Throwing here means bind
    // never returns a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
