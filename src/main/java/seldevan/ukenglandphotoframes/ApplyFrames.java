/*
 * Places a camera or gallery photo behind a frame chosen from the app's assets and lets the user
 * pan, pinch-zoom, rotate and mirror it. The user can also change its brightness, contrast and
 * saturation, then captures the composed layout and starts BorderActivity with it. onCreate wires
 * everything up: the first frame, the frame grid, two expanding button menus, the help card and
 * three seek bars. The photo only becomes touchable once onActivityResult has set it, and the
 * touch handler builds one running Matrix from gesture snapshots. Pressing next tries an
 * interstitial first, and toNext then runs either at once or from the ad's dismissal callback. Ad
 * loads are throttled and allowed only while the activity is resumed.
 */
package seldevan.ukenglandphotoframes;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fangxu.allangleexpandablebutton.ButtonData;
import com.fangxu.allangleexpandablebutton.ButtonEventListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import seldevan.ukenglandphotoframes.adapter.FrameAdapter;
import seldevan.ukenglandphotoframes.databinding.ActivityApplyFramesBinding;

public class ApplyFrames extends AppCompatActivity implements View.OnTouchListener, FrameAdapter.OnClickListner {


    /**
     * matrix is the live transform pushed to the photo on every touch event. savedMatrix is a
     * snapshot taken when a gesture starts, so each move is recomputed from it instead of
     * compounding event by event.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    // We can be in one of these 3 states
    private static final int None = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * mode picks the ACTION_MOVE branch. DRAG is set by the first finger down, ZOOM only when two
     * fingers are more than 10 px apart, and None after any finger lifts.
     */
    private int mode = None;

    // Remember some things for zooming
    private PointF start = new PointF();
    /**
     * mid is the pinch centre used as the scale pivot. oldDist is the finger spacing at pinch
     * start, the divisor of the scale ratio.
     */
    private PointF mid = new PointF();
    private float oldDist = 1f;
    /**
     * startRotation is the two-finger angle in degrees when the second finger lands. A move
     * rotates by the current angle minus this value.
     */
    private float startRotation = 0f;
    private float newRot = 0f;
    /**
     * lastEvent is non-null only from a second finger down until a lift, and rotation is applied
     * only while it is set.
     */
    private float[] lastEvent = null;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult to tell a
     * camera result from a gallery pick.
     */
    int CameraCode = 1111;
    int GalleryCode = 2222;
    /**
     * frames[i] was loaded from the asset with suffix i + ".png"; a slot stays null if that asset
     * failed to load.
     */
    Bitmap[] frames;
    /**
     * UserImage keeps the unadjusted photo. Each slider change recomputes from it, or from
     * UserImageEffect when that is set, never from the last adjusted result, so adjustments never
     * stack.
     */
    Bitmap UserImage = null;
    Bitmap UserImageContrast = null;
    Bitmap UserImageEffect = null;
    /**
     * Set in OpenCamera before the camera is launched and decoded in onActivityResult.
     */
    String imageFilePath;
    Boolean imageSelected = false; // Becomes true when user has provided an image_____

    /**
     * All three values go to enhanceImage together. brightness is an offset in 0..255 colour
     * units; contrast and saturation are multipliers where 1 leaves the image unchanged.
     */
    float brightness = 1f;
    float contrast = 1f;
    float saturation = 1f;

    /**
     * 1-based index of the help card shown, kept within 1..HelpSlideMax by the prev/next guards.
     */
    int HelpSlide = 1;
    int HelpSlideMax = 5;
    ActivityApplyFramesBinding binding;


    //  Ads___________________________________________________________________________

    private InterstitialAd nextScreenInt;
    private String adPlacementId;
    private AdView adViewTop,adViewBottom;
    private String bannerID;

    /**
     * Minimum gap in milliseconds between two interstitial load starts.
     */
    private int adReloadTimer = 30000; //30 seconds
    private final Handler adHandler = new Handler();
    /**
     * adReloadable is false while the throttle window runs. reloadAdAfterDelay records a load
     * request that arrived during that window or while the screen was paused.
     */
    private boolean adReloadable = true;
    private boolean reloadAdAfterDelay = false;
    /**
     * True between onResume and onPause; loadIntAd refuses to start a load while it is false.
     */
    private boolean onThisScreen = true;

    // Index of the last clicked retake image button
    private int CameraBtnIndex = 0;


    /**
     * Dismissal must also call toNext, because the next-button click skips toNext whenever
     * showIntAd reports that the ad was shown.
     */
    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDismissed(Ad ad) {
            //after dismissing ad, reload a new one for new screen
            loadIntAd();
            toNext();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // loadIntAd is throttled, so a retry within 30 seconds of the last load is only queued
            // through reloadAdAfterDelay.
            Log.e("adTag", "Interstitial ad failed to load: " + adError.getErrorMessage());
            Log.e("adTag", "reason: " + adError);
            //lets try to reload
            loadIntAd();
        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }
    };



    /**
     * Both banners use one placement ID and are each added to their container before loading.
     */
    private void setBannerAd() {
        bannerID = getString(R.string.BannerID);
        adViewTop = new AdView(this, bannerID, AdSize.BANNER_HEIGHT_50);
        adViewBottom = new AdView(this, bannerID, AdSize.BANNER_HEIGHT_50);
        binding.bannerTop.addView(adViewTop);
        binding.bannerBottom.addView(adViewBottom);
        adViewTop.loadAd();
        adViewBottom.loadAd();
    }

    /**
     * Returns true only when an ad is actually shown; on false the caller must continue by itself.
     * Both false paths also request a fresh load.
     */
    private boolean showIntAd() {
        if (nextScreenInt != null && nextScreenInt.isAdLoaded()) {
            if (nextScreenInt.isAdInvalidated()) {
                //cant use old ad, create a new one and reload
                loadIntAd();
                return false;
            } else {
                //Ad is valid and loaded, show it!
                nextScreenInt.show();
                return true;
            }
        } else {
            //Ad wasnt loaded, create a new one and reload
            loadIntAd();
            return false;
        }
    }

    /**
     * Keeps a ready ad. Else it starts at most one load per adReloadTimer, and only while the
     * screen is resumed. Otherwise it sets reloadAdAfterDelay, and the next timer expiry consumes
     * that flag and tries once more.
     */
    private void loadIntAd() {

        // A ready ad is kept: replacing it would leave the next tap with an unloaded one.
        if (nextScreenInt != null && nextScreenInt.isAdLoaded() && !nextScreenInt.isAdInvalidated())
            return;
        if (adReloadable && onThisScreen) {
            adReloadable = false;
            // Each load creates a new ad object that replaces the previous one. The listener
            // attached here is what later runs toNext on dismissal.
            nextScreenInt = new InterstitialAd(this, adPlacementId);
            nextScreenInt.loadAd(nextScreenInt.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build());

            // Example: a load starts at 0 s and a second request at 10 s only sets
            // reloadAdAfterDelay. At 30 s this runnable reopens the window and makes that deferred
            // load.
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adReloadable = true;
                    if (reloadAdAfterDelay) {
                        reloadAdAfterDelay = false;
                        loadIntAd();
                    }
                }
            }, adReloadTimer);
        } else
            reloadAdAfterDelay = true;
    }

    // Ads End___________________________________________________________________________

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first because every set-up method below reaches its views
        // through it.
        binding =  ActivityApplyFramesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The camera may write its file while this activity is gone; the path comes back here.
        if (savedInstanceState != null)
            imageFilePath = savedInstanceState.getString("imageFilePath");


        //Ads______________________________________________

        {
            // The placement ID must be set before loadIntAd constructs the ad.
            adPlacementId = getString(R.string.Interstitial2);
            loadIntAd();

            setBannerAd();
        }




        // Stays false until onActivityResult receives a photo; flipImage does nothing before then.
        imageSelected = false;

        //Showing 1st frame at start
        setStartFrame();

        // Retake Image stuff
        setRetakeImageBtn();

        // Frames RV stuff___
        setFramesRV();

        // Image Enhancer stuff
        setImageEditor();

        // Open All
        setOpenAllBtn();

        // Help
        setHelp();

        //User Image clicked
        binding.imageFromUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the photo closes the frame grid and the adjustment panel, leaving only
                // the retake menu visible.
                HideAllRV();
                binding.retakeImage.setVisibility(View.VISIBLE);
            }
        });

        // Next Screen Btn Clicked
        binding.nextScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If the ad is shown, toNext runs later from onInterstitialDismissed; otherwise it
                // runs right here.
                if(!showIntAd()) //tries to show ad
                    toNext();
            }
        });

    }

    private void setHelp() {
        // Fills the card for slide 1 up front; the help button makes it visible later.
        updateCardValues();
        binding.helpCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing resets to slide 1; the help button resets it again before reopening.
                HelpSlide=1;
                binding.helpCon.setVisibility(View.GONE);
            }
        });

        binding.helpNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(HelpSlide<HelpSlideMax){
                    HelpSlide++;
                    updateCardValues();
                }
            }
        });

        binding.helpPrevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(HelpSlide>1){
                    HelpSlide--;
                    updateCardValues();
                }
            }
        });
    }

    private void updateCardValues() {

        Resources res = getResources();

        // Resource names are built from the slide number, e.g. slide 3 gives Screen1HelpTitle3.
        // getIdentifier returns 0 for an unknown name and getString then throws, so title and
        // detail strings must exist for every slide up to HelpSlideMax.
        int help_title_resId = res.getIdentifier("Screen1HelpTitle"+HelpSlide , "string", getPackageName());
        binding.helpTitle.setText(getString(help_title_resId));


        // Shows the position as text, e.g. "3/5".
        binding.helpSlide.setText(HelpSlide+"/"+HelpSlideMax);

        int help_desc_resId = res.getIdentifier("Screen1HelpDetail"+HelpSlide , "string", getPackageName());
        binding.helpDescription.setText(getString(help_desc_resId));

        // Prev is hidden on the first card and Next on the last, matching the guards in the click
        // handlers.
        binding.helpPrevBtn.setVisibility(HelpSlide>1?View.VISIBLE:View.GONE);
        binding.helpNextBtn.setVisibility(HelpSlide<HelpSlideMax?View.VISIBLE:View.GONE);


        // The cases cover 1 to 5, matching HelpSlideMax. Any other number would keep the previous
        // image.
        switch (HelpSlide){
            case 1:
                binding.helpImage.setImageResource(R.drawable.frame_open_btn);
                break;
            case 2:
                binding.helpImage.setImageResource(R.drawable.flip_btn);
                break;
            case 3:
                binding.helpImage.setImageResource(R.drawable.brightness_contrast_open_btn);
                break;
            case 4:
                binding.helpImage.setImageResource(R.drawable.retake_image);
                break;
            case 5:
                binding.helpImage.setImageResource(R.drawable.next_screen_btn);
                break;
        }
    }

    /**
     * The toggles in setOpenAllBtn compare against INVISIBLE. So these panels are hidden with
     * INVISIBLE, not GONE, for the toggles to reopen them.
     */
    private void HideAllRV() {
        binding.frameRv.setVisibility(View.INVISIBLE);
        binding.imageAdjustment.setVisibility(View.INVISIBLE);
        binding.retakeImage.setVisibility(View.INVISIBLE);
    }

    private void flipImage() {
        if (imageSelected) {

            // Mirrors by switching the view's horizontal scale between 1 and -1. The touch matrix
            // is not touched, so pan, zoom and rotate keep working on the mirrored view.
            if (binding.imageFromUser.getScaleX() == -1f) {
                binding.imageFromUser.setScaleX(1f);
            } else {
                binding.imageFromUser.setScaleX(-1f);
            }
        }
    }

    private void setStartFrame() {
        try {
            // The start frame is asset number 1, the same bitmap the grid holds at frames[1]. If
            // loading fails, the view keeps whatever the layout gave it.
            binding.frame.setImageBitmap(
                    getBitmapFromAsset(
                            getString(R.string.frames_folder_name) + "/" + getString(R.string.frames_prefix) + "1.png"
                    )
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener writes through a one-element array because an anonymous class cannot assign a
     * local. The method returns whatever ret[0] holds when check() returns. A grant opens the camera
     * or the gallery when CameraBtnIndex is 1 or 2, whenever the listener runs. A permanent denial
     * forces false and shows a toast.
     */
    private boolean askPermDexter() {
        String[] perm;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            perm = new String[]{READ_MEDIA_IMAGES, CAMERA};
        else
            perm = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA};

        final boolean[] ret = {false};
        Dexter.withContext(this)
                .withPermissions(perm)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            //all granted.
                            ret[0] = true;
                            if (CameraBtnIndex == 1)
                                OpenCamera();
                            if (CameraBtnIndex == 2)
                                OpenGallery();
                        }

                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            ret[0] = false;
                            Toast.makeText(ApplyFrames.this, "Please grant permissions", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continuing at once lets the system dialog appear without any explanation
                        // being shown first.
                        permissionToken.continuePermissionRequest();
                    }
                })
                .check();
        return ret[0];
    }


    private void bindFramesWithRV() {
        // frames_count is a string resource parsed as an int; a non-numeric value makes parseInt
        // throw during onCreate.
        int count = Integer.parseInt(getString(R.string.frames_count));
        frames = new Bitmap[count];
        String frameSrc = getString(R.string.frames_folder_name) + "/" + getString(R.string.frames_prefix);

        // Example: a count of 4 loads the suffixes 0.png through 3.png.
        for (int i = 0; i < count; i++) {
            try {
                frames[i] = getBitmapFromAsset(
                        frameSrc + i + ".png"
                );
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FrameAdapter frameAdapter = new FrameAdapter(
                this,
                frames,
                R.layout.my_frame_rv_img
        );

        binding.frameRv.setAdapter(frameAdapter);
        // onClickFrame receives the adapter position, which it uses directly as the index into
        // frames.
        frameAdapter.setClick(this);
    }

    private void setFramesRV() {
        binding.frameRv.setLayoutManager(new GridLayoutManager(this, 2));
        bindFramesWithRV();
    }

    @Override
    public void onClickFrame(int index) {
        HideAllRV();
        binding.retakeImage.setVisibility(View.VISIBLE);
        // A null slot shows an empty frame rather than failing.
        binding.frame.setImageBitmap(frames[index]);
    }

    /**
     * Throws IOException if the asset is missing. decodeStream returns null for data it cannot
     * decode, and callers pass that straight to the view.
     */
    private Bitmap getBitmapFromAsset(String strName) throws IOException {
        AssetManager assetManager = getAssets();
        InputStream istr = assetManager.open(strName);
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();
        return bitmap;
    }

    private void OpenCamera() {
        // Before Lollipop no output file is given, so the camera returns only a small bitmap in
        // the result extras, read in onActivityResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(i, CameraCode);

        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app handles the capture intent, nothing happens and no message is shown.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

                // Create the File where the photo should go
                File photoFile = null;
                try {
                    Calendar c = Calendar.getInstance();
                    // The timestamp only prefixes the name. createTempFile appends its own unique
                    // part, so two shots in the same second still get different files.
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMMddHmmss");
                    String formattedDate = df.format(c.getTime());
                    photoFile = File.createTempFile(
                            "IMG_" + formattedDate + "_",  /* prefix */
                            ".jpg",         /* suffix */
                            getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
                    );
                    // The path is recorded before launch because the camera writes to the URI and
                    // returns no data for it.
                    imageFilePath = photoFile.getAbsolutePath();
                } catch (IOException e) {
                    // Error occurred while creating the File
                }
                // If file creation failed, the camera is not started and the user gets no message.
                if (photoFile != null) {
                    // FileProvider needs this authority, the package name plus ".provider", to
                    // match a provider declared for the app, otherwise getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, CameraCode);
                }
            }
        }
    }

    private void OpenGallery() {
        // ACTION_PICK on the external images collection, with the type narrowed to images.
        Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        it.setType("image/*");
        startActivityForResult(it, GalleryCode);
    }

    /**
     * Index 0 is the menu's own icon. Clicks act only on 1 (camera) and 2 (gallery), and only once
     * askPermDexter's listener reports a grant.
     */
    private void setRetakeImageBtn() {
        List<ButtonData> buttonDatas = new ArrayList<>();
        int[] buttoniconRes = {R.drawable.retake_image, R.drawable.camera_btn, R.drawable.gallery_btn};

        for (int i = 0; i < buttoniconRes.length; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(this, buttoniconRes[i], 0);
            buttonDatas.add(buttonData);
        }
        binding.retakeImage.setButtonDatas(buttonDatas);
        binding.retakeImage.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int i) {
                // The index is stored before asking, because the permission listener reads
                // CameraBtnIndex when it runs.
                CameraBtnIndex = i;
                askPermDexter();
            }

            @Override
            public void onExpand() {
                // Requests permissions as soon as the menu opens; onButtonClicked checks them
                // again before acting. Index 0 keeps this grant from opening anything.
                CameraBtnIndex = 0;
                askPermDexter();
            }

            @Override
            public void onCollapse() {
            }
        });
    }

    private void setOpenAllBtn() {
        List<ButtonData> buttonDatas = new ArrayList<>();
        // Index 0 is the menu's own icon; 1 to 4 map to frames grid, flip, adjustments and help in
        // onButtonClicked.
        int[] buttoniconRes = {R.drawable.moreoptions, R.drawable.frame_open_btn, R.drawable.flip_btn, R.drawable.brightness_contrast_open_btn, R.drawable.help_btn};

        for (int i = 0; i < buttoniconRes.length; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(this, buttoniconRes[i], 0);
            buttonDatas.add(buttonData);
        }

        binding.showAllButton.setButtonDatas(buttonDatas);
        binding.showAllButton.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int i) {

                //frames req

                if (i == 1) {
                    // Toggle: a hidden grid becomes the only open panel, while an open one is
                    // closed and the retake menu comes back.
                    if (binding.frameRv.getVisibility() == View.INVISIBLE) {
                        HideAllRV();
                        binding.frameRv.setVisibility(View.VISIBLE);
                    } else {
                        HideAllRV();
                        binding.retakeImage.setVisibility(View.VISIBLE);
                    }
                }

                //flip req
                if (i == 2)
                    flipImage();

                //Color correction req
                if (i == 3) {
                    // Same toggle as the frame grid, applied to the adjustment panel.
                    if (binding.imageAdjustment.getVisibility() == View.INVISIBLE) {
                        HideAllRV();
                        binding.imageAdjustment.setVisibility(View.VISIBLE);
                    } else {
                        HideAllRV();
                        binding.retakeImage.setVisibility(View.VISIBLE);
                    }
                }

                //help req
                if (i == 4){
                    // Help always reopens at the first card.
                    HelpSlide = 1;
                    updateCardValues();
                    binding.helpCon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {
            }
        });
    }

    private void toNext() {
        // A gesture leaves the frame at 0.7 alpha until a finger lifts, so full opacity is
        // restored before the capture.
        binding.frame.setAlpha(1f);



        // The bitmap of the layout as drawn is handed to MyBitmap.setBitmap_transfer before
        // BorderActivity starts.
        Bitmap bitmap = getBitmapFromLayout(binding.frameLayout);
        MyBitmap.setBitmap_transfer(bitmap);
        startActivity(new Intent(this, BorderActivity.class));
    }

    private Bitmap getBitmapFromLayout(View v) {
        // The drawing cache is enabled only for this capture and turned off again right after.
        v.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled capture or pick leaves the current photo as it
        // was.
        if (resultCode == RESULT_OK && requestCode == CameraCode) {


            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Bundle bundle = data.getExtras();
                Bitmap bitmap = (Bitmap) bundle.get("data");
                binding.imageFromUser.setImageBitmap(bitmap);
                // The touch listener is attached only once a photo exists, so gestures cannot act
                // on an empty view.
                binding.imageFromUser.setOnTouchListener(this);
                imageSelected = true;
                UserImage = bitmap;
            } else {
                // Decodes the full-size file the camera wrote to imageFilePath.
                Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath);
                binding.imageFromUser.setImageBitmap(bitmap);
                binding.imageFromUser.setOnTouchListener(this);
                imageSelected = true;
                // The matrix and slider values are not reset. The new photo shows unadjusted under
                // the previous pan and zoom until a slider moves and reapplies all three current
                // values.
                UserImage = bitmap;
            }
        }

        if (resultCode == RESULT_OK && requestCode == GalleryCode) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(
                        getContentResolver(), data.getData()
                );
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The gallery result takes the same path as the camera one: it becomes the base for
            // slider adjustments and enables touch.
            UserImage = bitmap;
            binding.imageFromUser.setImageBitmap(bitmap);
            binding.imageFromUser.setOnTouchListener(this);
            imageSelected = true;
        }
    }


    /**
     * The result has bmp1's size and config. bmp2 is stretched to that size without filtering and
     * drawn over it at alpha 90 of 255, about 35% opacity.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        int w = bmp1.getWidth();
        int h = bmp1.getHeight();

        Bitmap bmOverlay = Bitmap.createBitmap(w, h, bmp1.getConfig());

        bmp2 = Bitmap.createScaledBitmap(bmp2, w, h, false);

        Canvas canvas = new Canvas(bmOverlay);
        Paint p = new Paint();
        int opacity = 90;
        p.setAlpha(opacity);

        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, p);
        return bmOverlay;
    }

    // TOUCH START_________________________________________________________________________
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch, even the start of a drag, closes the panels and shows the retake menu.
        HideAllRV();

        binding.retakeImage.setVisibility(View.VISIBLE);
        // ACTION_MASK strips the pointer-index bits so second-finger down and up events match the
        // POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: //first finger down only
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                // The frame is dimmed during a gesture so the photo under it shows through; any
                // lift restores it.
                binding.frame.setAlpha(0.7f);
                break;
            case MotionEvent.ACTION_POINTER_UP: //second finger lifted
                // With mode None the remaining finger does not drag until it is lifted and pressed
                // again.
                mode = None;
                lastEvent = null;
                binding.frame.setAlpha(1f);
                break;
            case MotionEvent.ACTION_UP:
                mode = None;
                lastEvent = null;
                binding.frame.setAlpha(1f);
                break;
            case MotionEvent.ACTION_POINTER_DOWN: //first and second finger down
                oldDist = spacing(event);
                // A spacing of 10 px or less keeps DRAG mode, so the scale ratio never uses a
                // near-zero divisor.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                // Recorded on every second-finger down, even when the spacing check kept DRAG
                // mode.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                startRotation = rotation(event);

                binding.frame.setAlpha(0.7f);
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Reset to the snapshot each move. Example: down at (100,200), now at
                    // (130,180), translates by (30,-20) from the snapshot, not on top of the last
                    // move.
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x; //create horizontal distance
                    float dy = event.getY() - start.y; //create vertical distance
                    matrix.postTranslate(dx, dy); //move the object in whatever x,y direction your dx and dy are
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    matrix.set(savedMatrix);
                    if (newDist > 10f) {
                        // Example: oldDist 100 px and fingers now 150 px apart gives scale 1.5
                        // about the pinch centre; 50 px gives 0.5.
                        float scale = (newDist / oldDist); //setting the scaling of the
                        matrix.postScale(scale, scale, mid.x, mid.y); //matrix according to the euclidean distance
                    }
                    // Rotation is applied after scaling and only with exactly two pointers.
                    // Example: start angle 10° and now 40° gives r = 30°.
                    if (lastEvent != null && event.getPointerCount() == 2) {
                        newRot = rotation(event);
                        float r = newRot - startRotation;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        // The pivot is the matrix translation (values[2], values[5]) plus half the
                        // view's size multiplied by values[0].
                        float tx = values[2];
                        float ty = values[5];
                        float sx = values[0];
                        float xc = (binding.imageFromUser.getWidth() / 2) * sx;
                        float yc = (binding.imageFromUser.getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }

                break;
        }
        // Applied after every event, including downs and ups that leave it unchanged. Returning
        // true consumes the event so the view keeps receiving the rest of the gesture.
        binding.imageFromUser.setImageMatrix(matrix);
        return true;
    }

    /**
     * Calculate the degree to be rotated by.
     *
     * @param event
     * @return Degrees
     */
    private float rotation(MotionEvent event) {
        // atan2 gives the angle of the line from pointer 1 to pointer 0 in -180..180 degrees.
        // Example: pointer 0 at (100,200) and pointer 1 at (100,100) gives 90°.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Calculate the mid point of the first to second point of a motion event.
     *
     * @param point
     * @param event
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Example: (100,100) and (300,200) give (200,150).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Return the euclidean distance between the first and second point of a motion event.
     *
     * @param event
     * @return distance
     */
    private float spacing(MotionEvent event) {
        // Example: (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
    // TOUCH END_________________________________________________________________________

    // ENHANCED IMAGE START_________________________________________________________________
    private void setImageEditor() {
        binding.brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (UserImage != null) {
                    // Example: progress 100 gives offset 0, 150 gives +127.5 and 0 gives -255,
                    // added to each colour channel.
                    brightness = ((progress - 100) * 255f / 100f);


                    // The adjusted result goes to UserImageContrast, so the source bitmap is never
                    // overwritten.
                    if (UserImageEffect != null) {
                        UserImageContrast = enhanceImage(UserImageEffect, contrast, brightness, saturation);
                    } else
                        UserImageContrast = enhanceImage(UserImage, contrast, brightness, saturation);


                    // The guard above also skips the value update, so moving a slider before a
                    // photo exists changes nothing.
                    binding.imageFromUser.setImageBitmap(UserImageContrast);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });

        binding.saturationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (UserImage != null) {
                    // Example: progress 100 gives 1 (unchanged), 0 gives greyscale and 200 doubles
                    // saturation.
                    saturation = (progress / 100f);

                    if (UserImageEffect != null) {
                        UserImageContrast = enhanceImage(UserImageEffect, contrast, brightness, saturation);
                    } else
                        UserImageContrast = enhanceImage(UserImage, contrast, brightness, saturation);


                    binding.imageFromUser.setImageBitmap(UserImageContrast);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.contrastBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (UserImage != null) {
                    // Example: progress 50 gives 0.5, halving each channel before the brightness
                    // offset, so a red of 200 becomes 100.
                    contrast = (progress / 100f);

                    if (UserImageEffect != null) {
                        UserImageContrast = enhanceImage(UserImageEffect, contrast, brightness, saturation);
                    } else
                        UserImageContrast = enhanceImage(UserImage, contrast, brightness, saturation);


                    binding.imageFromUser.setImageBitmap(UserImageContrast);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public static Bitmap enhanceImage(Bitmap src, float contrast, float brightness, float saturation) {
        int w = src.getWidth(), h = src.getHeight();
        // A new full-size bitmap with the source's size and config is made on each slider event;
        // the source is left unchanged.
        Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        // Per pixel: R' = contrast·R + brightness, and the same for G and B, while alpha is kept.
        // Example: contrast 1.2, brightness 20 and R 100 give 140, clamped to 0..255.
        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        contrast, 0, 0, 0, brightness,
                        0, contrast, 0, 0, brightness,
                        0, 0, contrast, 0, brightness,
                        0, 0, 0, 1, 0
                });
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation);

        // Apply the saturation matrix on top of the contrast and brightness matrix
        cm.postConcat(saturationMatrix);
        // Because of postConcat, saturation acts on colours already scaled and offset.
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

        paint.setColorFilter(f);
        // Drawing through the paint runs the filter over every pixel of the source.
        canvas.drawBitmap(src, new Matrix(), paint);

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding =null;
        // Clearing onThisScreen and removing the handler callbacks keeps a pending throttle
        // runnable from starting a load after destroy.
        onThisScreen = false;
        adViewTop.destroy();
        adViewBottom.destroy();
        nextScreenInt.destroy();
        adHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so a camera result that arrives after recreation can still find
        // its file.
        outState.putString("imageFilePath", imageFilePath);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, load requests are only queued through reloadAdAfterDelay, and only the
        // throttle runnable retries them.
        onThisScreen = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onThisScreen = true;
    }
}
