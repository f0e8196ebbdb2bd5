/*
 * Builds a framed photo from a picture handed over through MyBitmap. The user pans, zooms and
 * rotates the picture by touch through a Matrix, picks a frame overlay, adds bitmap stickers
 * loaded from asset folders, and sets a coloured border whose width comes from a seek bar. An
 * expandable button menu opens one of four panels at a time, resets the picture or opens a help
 * carousel. The Next button shows an interstitial if one is ready; otherwise, or once the ad is
 * dismissed, toNext snapshots the frame layout into MyBitmap and starts SaveScreen. Interstitial
 * loading is rate limited by a handler timer and gated by an onThisScreen flag that onResume,
 * onPause and onDestroy keep up to date.
 */
package seldevan.ukenglandphotoframes;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fangxu.allangleexpandablebutton.ButtonData;
import com.fangxu.allangleexpandablebutton.ButtonEventListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import seldevan.ukenglandphotoframes.adapter.FrameAdapter;
import seldevan.ukenglandphotoframes.adapter.StickerAdapter;
import seldevan.ukenglandphotoframes.databinding.ActivityBorderBinding;
import seldevan.ukenglandphotoframes.sticker.StickerView;

/**
 * Registered as the touch listener of the user's picture. Also receives clicks from both sticker
 * adapters through onClickSticker and from the frame adapter through onClickFrame.
 */
public class BorderActivity extends AppCompatActivity implements View.OnTouchListener, StickerAdapter.OnClickListner, FrameAdapter.OnClickListner
{
    ActivityBorderBinding binding;
    /**
     * Transform currently applied to imageFromUser. Each move event rebuilds it from savedMatrix,
     * the snapshot taken when the gesture began, so deltas are measured from the gesture start
     * instead of piling up event by event.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    /**
     * start is the first finger's position at ACTION_DOWN and is the origin for drag deltas; mid
     * is the midpoint of two fingers at the second touch-down and is the pivot for scaling.
     */
    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * None means no gesture. DRAG and ZOOM are set by touch-down events.
     */
    private int mode = None;
    private static final int None = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Finger spacing when the second finger lands; scale is newDist / oldDist, so spacing going
     * from 100 px to 150 px gives a scale of 1.5.
     */
    private float oldDist = 1f;
    /**
     * Angle of the two-finger line at the second touch-down; each move rotates by the current
     * angle minus this one.
     */
    private float startRotation = 0f;
    private float newRot;
    /**
     * Filled with the two fingers' coordinates at pointer-down and nulled on every down or up.
     * Only whether it is null is read, and that gates rotation.
     */
    private float[] lastEvent = null;
    /**
     * Asset bitmaps indexed by adapter position. A slot stays null when its asset failed to open.
     */
    Bitmap[] frames, stickers, textStickers;
    /**
     * Current border colour and width. The seek bar, the colour dialog and onResume all pass them
     * to UpdateBorder.
     */
    final int[] colorSelected = {Color.BLACK}; // array to make outside of method effect
    final int[] progressSelected = {0}; // array to make outside of method effect
    /**
     * One-based index of the help slide shown, kept within 1..HelpSlideMax. It is also used to
     * build the string resource names for the slide.
     */
    int HelpSlide = 1;
    int HelpSlideMax = 5;
    /**
     * Set when the text-sticker panel is opened and cleared when the sticker panel is opened; it
     * picks which bitmap array a sticker click reads from.
     */
    boolean textStickerOpen;
    /**
     * The single custom StickerView in edit mode. mViews holds every added StickerView in the
     * order they were added.
     */
    private StickerView mCurrentView;
    private ArrayList<View> mViews;
    /**
     * Handle icons given to the library sticker view on each clearEdit; built in
     * setIconTextSticker.
     */
    private BitmapStickerIcon deleteIcon;
    private BitmapStickerIcon zoomIcon;
    private BitmapStickerIcon flipIcon;
    //Ads
    private String bannerID;
    private AdView adViewTop, adViewBottom;
    private InterstitialAd nextScreenInt;
    private String adPlacementId;
    /**
     * Cooldown of 30,000 ms between the starts of interstitial loads.
     */
    private int adReloadTimer = 30 * 1000;
    private final Handler adHandler = new Handler();
    /**
     * adReloadable is false during the cooldown; reloadAdAfterDelay records a load request made
     * during the cooldown or while off screen; onThisScreen follows the lifecycle callbacks.
     */
    private boolean adReloadable = true, reloadAdAfterDelay = false, onThisScreen = true;
    //End Ads
    private int stickerSelectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBorderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //Initialize Id
        adPlacementId = getString(R.string.Interstitial3);
        //end initialize Id
        getImageFromIntent();
        // adPlacementId must be set before this call, because loadIntAd builds the InterstitialAd
        // with it.
        loadIntAd();
        setBannerAd();
        //All Functions
        setFramesRV();
        // Besides loading stickers, creates mViews, which addStickerView needs.
        setSticker();
        setTextSticker();
        // Builds the icons that clearEdit later passes to the library sticker view.
        setIconTextSticker();
        setBorderMaker();
        setOpenAllBtn();
        clearEditsOnClick();
        setHelp();
        // end all functions
        binding.nextScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false return means no ad was shown, so navigation happens at once. When an ad
                // is shown, navigation waits for onInterstitialDismissed.
                if (!showIntAd()){
                    toNext();
                }
            }
        });
    }

    /**
     * Two banners with the same placement id fill the top and bottom containers and load
     * independently.
     */
    private void setBannerAd() {
        bannerID = getString(R.string.BannerID);
        // Create an ad view.
        adViewTop = new AdView(this, bannerID, AdSize.BANNER_HEIGHT_50);
        adViewBottom = new AdView(this, bannerID, AdSize.BANNER_HEIGHT_50);
        binding.bannerTop.addView(adViewTop);
        binding.bannerBottom.addView(adViewBottom);
        adViewTop.loadAd();
        adViewBottom.loadAd();

    }
    /**
     * Returns true only when show() was called. A missing, unloaded or invalidated ad triggers a
     * load request, which is subject to the cooldown, and returns false.
     */
    private boolean showIntAd() {
        if (nextScreenInt == null || !nextScreenInt.isAdLoaded()) {
            loadIntAd();
            return false;
        }
        if (nextScreenInt.isAdInvalidated()) {
            loadIntAd();
            return false;
        }
        nextScreenInt.show();
        return true;
    }
    /**
     * Dismissal both requests the next ad and moves on to the save screen. Each error calls
     * loadIntAd again; the cooldown turns repeated failures into at most one deferred retry per
     * timer window.
     */
    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDismissed(Ad ad) {
            // on Dismissed
            loadIntAd(); // reload for the next use
            toNext();
        }
        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e("adTag", "Interstitial ad failed to load: " + adError.getErrorMessage());
            Log.e("adTag", "reason: " + adError);
            loadIntAd();
        }
        @Override
        public void onAdLoaded(Ad ad) {
            // on Ad Loaded
        }
        @Override
        public void onAdClicked(Ad ad) { // when ad is being clicked
        }
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // on Display start
        }
        @Override
        public void onLoggingImpression(Ad ad) {
        } // on Impression
    };

    /**
     * Starts at most one interstitial load per adReloadTimer window, and only while this screen is
     * showing, and keeps a ready ad. A call during the cooldown or while off screen is remembered
     * and replayed when the timer ends.
     */
    private void loadIntAd(){
        // A ready ad is kept: replacing it would leave the next tap with an unloaded one.
        if (nextScreenInt != null && nextScreenInt.isAdLoaded() && !nextScreenInt.isAdInvalidated())
            return;
        // Both gates must pass: outside the cooldown and while this screen is in the foreground.
        if (adReloadable && onThisScreen) {
            // Cleared before loading, so any call made while this load is pending becomes a
            // deferred request instead of a second load.
            adReloadable = false;
            // A fresh InterstitialAd object is created for every load.
            nextScreenInt = new InterstitialAd(this, adPlacementId);
            // Set listeners for the Interstitial Ad
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = nextScreenInt.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build();
            // now Load the ad
            nextScreenInt.loadAd(loadAdConfig);
            // The cooldown is measured from the start of the load, not from when it finishes.
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adReloadable = true; // ad reload timer completed
                    // If the screen is off at that moment, loadIntAd only sets the flag again.
                    if (reloadAdAfterDelay){ // load now if a reload was requested meanwhile
                        reloadAdAfterDelay = false;
                        loadIntAd();
                    }
                }
            }, adReloadTimer); // after timer complete run this code
        } else {
            // Remembered here and replayed by the timer runnable.
            reloadAdAfterDelay = true;
        }
    }

    /**
     * Next and previous step HelpSlide within 1..HelpSlideMax and redraw the card; close only
     * hides the container.
     */
    private void setHelp() {
        updateCardValues();
        binding.helpCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.helpCon.setVisibility(View.GONE);
            }
        });
        binding.helpNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HelpSlide < HelpSlideMax) {
                    HelpSlide++;
                    updateCardValues();
                }
            }
        });
        binding.helpPrevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HelpSlide > 1) {
                    HelpSlide--;
                    updateCardValues();
                }
            }
        });
    }
    /**
     * Builds resource names from the slide number and looks them up by name. For example, slide 3
     * reads "Screen2HelpTitle3" and "Screen2HelpDetail3". Previous is hidden on slide 1 and Next
     * on the last slide. Each slide shows the same drawable used for the matching menu button.
     */
    private void updateCardValues() {
        Resources res = getResources();
        int TitleId = res.getIdentifier("Screen2HelpTitle" + HelpSlide, "string", getPackageName());
        binding.helpTitle.setText(getString(TitleId));
        // Progress label, for example "3/5".
        binding.helpSlide.setText(HelpSlide + "/" + HelpSlideMax);
        int ContentId = res.getIdentifier("Screen2HelpDetail" + HelpSlide, "string", getPackageName());
        binding.helpDescription.setText(getString(ContentId));
        if (HelpSlide > 1) {
            binding.helpPrevBtn.setVisibility(View.VISIBLE);
        } else {
            binding.helpPrevBtn.setVisibility(View.GONE);
        }
        if (HelpSlide >= HelpSlideMax) {
            binding.helpNextBtn.setVisibility(View.GONE);
        } else {
            binding.helpNextBtn.setVisibility(View.VISIBLE);
        }
        switch (HelpSlide){
            case 1: binding.helpImage.setImageResource(R.drawable.sticker_open_btn); break;
            case 2: binding.helpImage.setImageResource(R.drawable.txt_stkr); break;
            case 3: binding.helpImage.setImageResource(R.drawable.border_open_btn); break;
            case 4: binding.helpImage.setImageResource(R.drawable.outer_frames); break;
            case 5: binding.helpImage.setImageResource(R.drawable.re_set); break;
        }
    }
    /**
     * Reads the frame count from a string resource, which must parse as an integer. It loads
     * folder/prefix + i + ".png" for i from 0 to count - 1, so a count of 3 reads prefix0 to
     * prefix2. A missing file is logged and leaves its slot null.
     */
    private void bindFramesWithRV() {
        // load all frames from assets
        int frames_count = Integer.parseInt(getString(R.string.frames2_count));
        frames = new Bitmap[frames_count];
        for (int i = 0; i < frames_count; i++) {
            String folderName = getString(R.string.frames2_folder_name);
            String prefix = getString(R.string.frames2_prefix);
            String fileExtension = ".png";
            try {
                frames[i] = getBitmapFromAsset(folderName + "/" + prefix + i + fileExtension);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // RV
        FrameAdapter frameAdapter = new FrameAdapter(BorderActivity.this, frames, R.layout.my_frame_rv_img_horizontal);
        binding.frameRv.setAdapter(frameAdapter);
        // Makes this activity receive onClickFrame.
        frameAdapter.setClick(BorderActivity.this);

    }
    private void setFramesRV() {
        binding.frameRv.setLayoutManager(new LinearLayoutManager(BorderActivity.this, LinearLayoutManager.HORIZONTAL, false));
        bindFramesWithRV();
    }
    private void clearEditsOnClick() {
        // A tap on the frame container's background drops the current sticker selection.
        binding.frameLayoutCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearEdit();
            }
        });
    }
    /**
     * Turns off sticker edit handles, locks the library sticker view and restores the frame's full
     * opacity, which a touch may have left at 0.7. Only then does it capture, so the snapshot
     * shows none of the editing state.
     */
    private void toNext() {
        if (mCurrentView != null){
            mCurrentView.setInEdit(false);
        }
        clearEdit();
        binding.stickerView.setLocked(true);
        binding.frame.setAlpha(1);
        // Captured before the stroke is zeroed below, so the saved image keeps the border;
        // onResume restores the stroke from the stored width and colour.
        MyBitmap.setBitmap_transfer(getBitmapFromLayout(binding.frameLayout));
        UpdateBorder(0, Color.RED);
        startActivity(new Intent(BorderActivity.this, SaveScreen.class));
    }
    /**
     * The border view's background must be a GradientDrawable. The stroke is px wide and the frame
     * is inset by px/2 on every side, so a width of 20 pads 10 px each way.
     */
    private void UpdateBorder(int px, int color) {
        GradientDrawable d = (GradientDrawable) binding.border.getBackground();
        d.setStroke(px, color);
        binding.frame.setPadding(px/2, px/2, px/2, px/2);
        // Keeps the seek bar at the stored width even when px is 0, as in toNext. When called from
        // onProgressChanged, the value already matches.
        binding.borderWidthBar.setProgress(progressSelected[0]);
    }

    /**
     * The drawing cache is switched on only for the capture and off again afterwards. createBitmap
     * builds the returned bitmap from the cache.
     */
    private Bitmap getBitmapFromLayout(View v) {
        v.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Takes the picture from the MyBitmap holder. If there is none, the image view keeps its
     * layout content and gets no touch listener, so pan, zoom and rotate stay inactive.
     */
    private void getImageFromIntent() {
        Bitmap bitmap = MyBitmap.getBitmap_transfer();
        if (bitmap != null){
            binding.imageFromUser.setImageBitmap(bitmap);
            binding.imageFromUser.setOnTouchListener(BorderActivity.this);
        }
    }

    /**
     * Throws IOException when the asset is missing; callers log it and leave that slot null.
     */
    private Bitmap getBitmapFromAsset(String path) throws IOException {
        InputStream is = getAssets().open(path);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        is.close();
        return bitmap;
    }

    /**
     * Fills textStickers from the sticker2 resources, using the same naming scheme as the frames.
     * It uses the same adapter class as setSticker; textStickerOpen tells the two apart on click.
     */
    private void setTextSticker() {
        // RV

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BorderActivity.this, RecyclerView.HORIZONTAL, false);
        binding.textStickerRv.setLayoutManager(linearLayoutManager);
        // load all stickers from assets
        int sticker_count = Integer.parseInt(getString(R.string.sticker2_count));
        textStickers = new Bitmap[sticker_count];
        for (int i = 0; i < sticker_count; i++) {
            String folderName = getString(R.string.sticker2_folder_name);
            String prefix = getString(R.string.sticker2_prefix);
            String fileExtension = ".png";
            try {
                textStickers[i] = getBitmapFromAsset(folderName + "/" + prefix + i + fileExtension);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // RV

        StickerAdapter stickerAdapter = new StickerAdapter(BorderActivity.this, textStickers);
        binding.textStickerRv.setAdapter(stickerAdapter);

        stickerAdapter.setClick(BorderActivity.this);
    }
    /**
     * Fills stickers from the sticker resources, using the same naming scheme as the frames.
     */
    private void setSticker() {
        mViews = new ArrayList<>();
        // RV

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BorderActivity.this, RecyclerView.HORIZONTAL, false);
        binding.stickerRv.setLayoutManager(linearLayoutManager);
        // load all stickers from assets
        int sticker_count = Integer.parseInt(getString(R.string.sticker_count));
        stickers = new Bitmap[sticker_count];
        for (int i = 0; i < sticker_count; i++) {
            String folderName = getString(R.string.sticker_folder_name);
            String prefix = getString(R.string.sticker_prefix);
            String fileExtension = ".png";
            try {
                stickers[i] = getBitmapFromAsset(folderName + "/" + prefix + i + fileExtension);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // RV

        StickerAdapter stickerAdapter = new StickerAdapter(BorderActivity.this, stickers);
        binding.stickerRv.setAdapter(stickerAdapter);

        stickerAdapter.setClick(BorderActivity.this);

    }
    /**
     * Seek bar progress is used directly as the border width in pixels. The colour from the dialog
     * is applied only on "ok". Picking in the wheel or cancelling leaves colorSelected unchanged.
     * The dialog always opens on blue, whatever the current colour.
     */
    private void setBorderMaker() {
        binding.borderWidthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                progressSelected[0] = i;

                UpdateBorder(progressSelected[0], colorSelected[0]);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.borderColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder
                        .with(BorderActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.BLUE)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Stored so later width changes keep this colour.
                                colorSelected[0] = selectedColor;

                                UpdateBorder(progressSelected[0], colorSelected[0]);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });

    }

    /**
     * Both sticker panels call this. The position indexes whichever array textStickerOpen points
     * to, so with the text panel last opened, position 2 adds textStickers[2].
     */
    @Override
    public void onClickSticker(int position) {
        stickerSelectedPosition = position;
        addStickerOnClick();
    }
    private void addStickerOnClick() {
        if (textStickerOpen){
            addStickerView(textStickers[stickerSelectedPosition]);
        } else {
            addStickerView(stickers[stickerSelectedPosition]);
        }
    }
    /**
     * Each tap adds a new full-size StickerView on top of frameLayout, appends it to mViews and
     * makes it the one in edit mode. The listener keeps mViews and the layout in step on delete
     * and moves edit mode to a touched sticker.
     */
    private void addStickerView(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(BorderActivity.this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removed from both the tracking list and the layout, so nothing refers to it
                // afterwards.
                mViews.remove(stickerView);
                binding.frameLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // A sticker already at the end of mViews returns early; otherwise it is removed
                // and appended, making it last.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                View stickerTemp = mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.frameLayout.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Keeps at most one custom sticker view in edit mode by switching off the previous one first.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);
    }

    /**
     * Turns off the custom sticker's edit mode. It also unlocks the library sticker view, which
     * toNext locks, and reattaches its three handle icons.
     */
    private void clearEdit() {
        if (mCurrentView != null){
            mCurrentView.setInEdit(false);
        }
        binding.stickerView.setLocked(false);
        binding.stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        TextSticker textSticker = new TextSticker(getApplicationContext());
        // Empty black text; it is removed right after being added, so it never shows.
        textSticker.setText("").setMaxTextSize(22).resizeText().setTextColor(Color.BLACK);
        // add and remove an empty sticker to drop the current selection
        binding.stickerView.addSticker(textSticker, 1);
        binding.stickerView.removeCurrentSticker();
    }
    /**
     * Pairs each handle drawable with the library event it fires: delete, zoom and horizontal
     * flip. The third constructor argument places each icon.
     */
    private void setIconTextSticker() {
        deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 1);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 0);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
    }

    /**
     * Opening a panel hides the other three; tapping the button of a panel already open hides it.
     * Index 5 resets the picture and index 6 opens help, while index 0 matches no branch.
     */
    private void setOpenAllBtn() {
        List<ButtonData> buttonDatas = new ArrayList<>();
        // Index 0 is the menu toggle. The order must match the index checks below.
        int[] res = {R.drawable.moreoptions, R.drawable.sticker_open_btn, R.drawable.txt_stkr, R.drawable.outer_frames, R.drawable.border_open_btn, R.drawable.re_set, R.drawable.help_btn};
        for (int i = 0; i < res.length; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(BorderActivity.this, res[i], 0);
            buttonDatas.add(buttonData);
        }
        binding.showAllButton.setButtonDatas(buttonDatas);
        binding.showAllButton.setButtonEventListener(new ButtonEventListener() {
            @Override public void onButtonClicked(int index) {
                if (index == 1) {
                    if (binding.stickerRv.getVisibility() == View.VISIBLE) {
                        binding.stickerRv.setVisibility(View.INVISIBLE);
                    } else {
                        // Set only when the panel opens, so the last panel opened decides the
                        // array used by onClickSticker.
                        textStickerOpen = false;
                        binding.stickerRv.setVisibility(View.VISIBLE);
                        binding.borderEditor.setVisibility(View.INVISIBLE);
                        binding.frameRv.setVisibility(View.INVISIBLE);
                        binding.textStickerRv.setVisibility(View.INVISIBLE);
                    }
                }
                if (index == 2) {
                    if (binding.textStickerRv.getVisibility() == View.VISIBLE) {
                        binding.textStickerRv.setVisibility(View.INVISIBLE);
                    } else {
                        textStickerOpen = true;
                        binding.textStickerRv.setVisibility(View.VISIBLE);
                        binding.borderEditor.setVisibility(View.INVISIBLE);
                        binding.frameRv.setVisibility(View.INVISIBLE);
                        binding.stickerRv.setVisibility(View.INVISIBLE);
                    }
                }
                if (index == 3) {
                    if (binding.frameRv.getVisibility() == View.VISIBLE) {
                        binding.frameRv.setVisibility(View.INVISIBLE);
                    }
                    else {
                        binding.frameRv.setVisibility(View.VISIBLE);
                        binding.borderEditor.setVisibility(View.INVISIBLE);
                        binding.stickerRv.setVisibility(View.INVISIBLE);
                        binding.textStickerRv.setVisibility(View.INVISIBLE);
                    }
                }
                if (index == 4) {
                    if (binding.borderEditor.getVisibility() == View.VISIBLE) {
                        binding.borderEditor.setVisibility(View.INVISIBLE);
                    }
                    else {
                        binding.stickerRv.setVisibility(View.INVISIBLE);
                        binding.borderEditor.setVisibility(View.VISIBLE);
                        binding.frameRv.setVisibility(View.INVISIBLE);
                        binding.textStickerRv.setVisibility(View.INVISIBLE);
                    }
                }
                if (index == 5) {
                    resetImgFromUser();
                }
                if (index == 6) {
                    // Help always restarts from the first slide.
                    HelpSlide = 1;
                    updateCardValues();
                    binding.helpCon.setVisibility(View.VISIBLE);
                }
            }
            @Override public void onExpand() {
            }
            @Override public void onCollapse() {
            }
        });
    }

    /**
     * Identity matrices put the picture back to its untransformed placement; the next gesture
     * starts from there.
     */
    private void resetImgFromUser() {
        matrix = new Matrix();
        savedMatrix = new Matrix();
        binding.imageFromUser.setImageMatrix(matrix);
    }

    /**
     * Any touch on the picture hides all four panels. Masking the action lets second-finger events
     * match their cases. Returning true keeps the rest of the gesture coming to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        binding.frameRv.setVisibility(View.INVISIBLE);
        binding.stickerRv.setVisibility(View.INVISIBLE);
        binding.borderEditor.setVisibility(View.INVISIBLE);
        binding.textStickerRv.setVisibility(View.INVISIBLE);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot that each drag move starts from.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                // The frame turns translucent during a gesture so the picture under it stays
                // visible; it is restored on lift.
                binding.frame.setAlpha(0.7f);
                if (mCurrentView != null){
                    mCurrentView.setInEdit(false);
                }
                clearEdit();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zoom starts only when the fingers are more than 10 px apart, which keeps the
                // scale ratio away from tiny divisors. Closer fingers leave mode as DRAG.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                startRotation = rotation(event);
                binding.frame.setAlpha(0.7f);
                if (mCurrentView != null){
                    mCurrentView.setInEdit(false);
                }
                clearEdit();
                break;
            // Lifting either finger ends the gesture. The remaining finger moves nothing until a
            // fresh ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = None;
                lastEvent = null;
                binding.frame.setAlpha(1f);
                break;
            case MotionEvent.ACTION_UP:
                mode = None;
                lastEvent = null;
                binding.frame.setAlpha(1f);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Total offset from the down point, applied to the snapshot. Down at (100,200)
                    // and a move to (130,180) translate by (30,-20).
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    matrix.set(savedMatrix);
                    if (newDist > 10f) {
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    // Rotates only while exactly two pointers are down. The pivot is the matrix
                    // translation plus half the view size times values[0]: with translation x 50,
                    // width 400 and values[0] 1.5, rotateX is 50 + 200 * 1.5 = 350.
                    if (lastEvent != null && event.getPointerCount() == 2) {
                        newRot = rotation(event);
                        // Relative to the starting angle, so fingers turning from 30° to 45° add
                        // 15° after the scale. Because each move restarts from savedMatrix, the
                        // rotation is not added again on every event.
                        float r = newRot - startRotation;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float rotateX = values[2] + ((binding.imageFromUser.getWidth() / 2) * values[0]);
                        float rotateY = values[5] + ((binding.imageFromUser.getHeight() / 2) * values[0]);
                        matrix.postRotate(r, rotateX, rotateY);
                    }
                }
                break;
        }

        binding.imageFromUser.setImageMatrix(matrix);
        return true;
    }

    // Determine the space between the first two fingers
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Straight-line distance; offsets of 30 and 40 give 50.
        return (float) Math.sqrt(x * x + y * y);
    }

    // Calculate the mid point of the first two fingers
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    // Angle in degrees of the line between the first two fingers
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 gives the angle in the range -180° to 180°; dx = -10 and dy = 10 give 135°.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Undoes what toNext did for the capture: unlocks the library sticker view and restores the
     * border stroke. Setting onThisScreen starts no load by itself; the next loadIntAd call or
     * timer replay does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.stickerView.setLocked(false);
        UpdateBorder(progressSelected[0], colorSelected[0]);
        onThisScreen = true;
    }
    /**
     * Releases the banner and interstitial views and drops any pending cooldown runnable, so it
     * cannot run loadIntAd after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
        onThisScreen = false;
        adViewTop.destroy();
        adViewBottom.destroy();
        nextScreenInt.destroy();
        adHandler.removeCallbacksAndMessages(null);
    }
    /**
     * While paused, load requests are only recorded as deferred.
     */
    @Override
    protected void onPause() {
        super.onPause();
        onThisScreen = false;
    }

    /**
     * The position indexes frames as loaded in bindFramesWithRV.
     */
    @Override
    public void onClickFrame(int position) {
        binding.frame.setImageBitmap(frames[position]);
    }
}
