/*
 * Last screen of the flow: it shows the image left in MyBitmap, saves the frame layout to the
 * shared image store, shares the saved image, and offers help cards plus rate and more-apps
 * prompts, framed by two banners and one interstitial. A save tap first asks for storage or media
 * permissions; once all are granted the interstitial is shown if ready and save_frame runs on its
 * dismissal, or save_frame runs at once. save_frame records the stored content URI in BitmapPath
 * and sets saved, which share_frame needs before it sends anything. Interstitial loading is gated:
 * one request per adReloadTimer window, only while the screen is visible, with blocked requests
 * replayed by the timer.
 */
package seldevan.ukenglandphotoframes;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import seldevan.ukenglandphotoframes.databinding.ActivitySaveScreenBinding;

public class SaveScreen extends AppCompatActivity {
    ActivitySaveScreenBinding binding;
    Bitmap UserImage;
    /**
     * saved turns true only after insertImage returns a URI and is never cleared; rate records
     * which prompt the ask card was last opened for.
     */
    boolean saved=false,rate;
    File savedFile = null;
    /**
     * Holds the content URI string of the last image that insertImage stored.
     */
    String BitmapPath="";
    /**
     * Current help card, kept within 1..HelpSlideMax by the next and previous buttons; it selects
     * the string resources and image that the card shows.
     */
    int HelpSlide = 1;
    int HelpSlideMax = 4;

    private InterstitialAd saveIntAd;

    private AdView adViewTop;
    private AdView adViewBottom;
    private String  bannerID;
    private String adPlacementId;

    /**
     * Shared by every InterstitialAd that loadIntAd builds; an error asks for another load, which
     * the reload window may defer.
     */
    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            // Ad error callback
            Log.e("adTag", "Interstitial ad failed to load: " + adError.getErrorMessage());
            Log.e("adTag", "reason: " + adError);
            loadIntAd();
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }
        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Interstitial dismissed callback
            loadIntAd();
            // showIntAd is only called from the save path, so each dismissal finishes a save that
            // waited for the ad.
            save_frame();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySaveScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Read before loadIntAd, which builds each InterstitialAd with this id.
        adPlacementId = getString(R.string.Interstitial4);

        // Runs after setContentView because it writes into the binding's image view.
        getImageFromIntent();

        /**
         * AD management
         */
        loadIntAd();
        setBannerAd();
        


        setClicks();
        setGoToCard();
        setHelp();

    }
    /**
     * Banner Ads
     */

    private void setBannerAd(){
        bannerID= getString(R.string.BannerID);

        adViewTop = new AdView(this, bannerID, AdSize.BANNER_HEIGHT_50);
        adViewBottom = new AdView(this, bannerID, AdSize.BANNER_HEIGHT_50);
        binding.bannerTop.addView(adViewTop);
        binding.bannerBottom.addView(adViewBottom);
        adViewTop.loadAd();
        adViewBottom.loadAd();
    }

    /**
     * Displaying Interstitial Ads
     */

    private boolean showIntAd() {
        // Returns true only when an ad was shown; every false path also asks for a new load.
        if (saveIntAd == null || !saveIntAd.isAdLoaded()) {
            loadIntAd();
            return false;
        }
        if (saveIntAd.isAdInvalidated()) {
            loadIntAd();
            return false;
        } else {
            saveIntAd.show();
            return true;
        }
    }

    /**
     * Load Ads in background
     */
    private void loadIntAd() {
        // A ready ad is kept: replacing it would leave the next tap with an unloaded one.
        if (saveIntAd != null && saveIntAd.isAdLoaded() && !saveIntAd.isAdInvalidated())
            return;
        // Clearing adReloadable opens a 30000 ms window; calls during it, or while paused, only
        // set reloadAdAfterDelay.
        if (adReloadable && onThisScreen) {
            adReloadable = false;
            saveIntAd = new InterstitialAd(this, adPlacementId);

            saveIntAd.loadAd(
                    saveIntAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());

            // When the window ends, one deferred request is replayed; several calls blocked
            // meanwhile collapse into this single load.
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
        } else {
            reloadAdAfterDelay = true;
        }
    }


    private void setHelp() {
        // Opening always restarts at card 1, so closing need not reset HelpSlide.
        binding.helpOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpSlide = 1;
                binding.helpCon.setVisibility(View.VISIBLE);
                updateCardValues();
            }
        });

        binding.helpCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.helpCon.setVisibility(View.GONE);
            }
        });

        binding.helpNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bounds keep HelpSlide within 1..HelpSlideMax, the range for which resource
                // names and images exist below.
                if (HelpSlide < HelpSlideMax) {
                    HelpSlide++;
                    updateCardValues();
                }
            }
        });

        binding.helpPrevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpSlide > 1) {
                    HelpSlide--;
                    updateCardValues();
                }
            }
        });
    }

    private void updateCardValues() {
        Resources res = getResources();

        // Resources are found by name: HelpSlide 3 looks up Screen3HelpTitle3 and
        // Screen3HelpDetail3. A missing name gives id 0, and getString then throws
        // Resources.NotFoundException.
        int resID = res.getIdentifier("Screen3HelpTitle" + HelpSlide, "string", getPackageName());
        binding.helpTitle.setText(getString(resID));

        // Shows progress such as "3/4".
        binding.helpSlide.setText(HelpSlide + "/" + HelpSlideMax);


        resID = res.getIdentifier("Screen3HelpDetail" + HelpSlide, "string", getPackageName());
        binding.helpDescription.setText(getString(resID));

        // At card 1 only next shows, at card 4 only previous, and cards 2 and 3 show both.
        binding.helpPrevBtn.setVisibility(HelpSlide > 1 ? View.VISIBLE : View.GONE);
        binding.helpNextBtn.setVisibility(HelpSlide < HelpSlideMax ? View.VISIBLE : View.GONE);
        // A value outside 1..4 would keep the previous image.
        switch (HelpSlide) {
            case 1:
                binding.helpImage.setImageResource(R.drawable.save_img_btn);
                break;
            case 2:
                binding.helpImage.setImageResource(R.drawable.share_img_btn);

                break;
            case 3:
                binding.helpImage.setImageResource(R.drawable.rate_us);

                break;
            case 4:
                binding.helpImage.setImageResource(R.drawable.more_apps);
                break;
        }


    }


    private void setGoToCard() {
        // Both buttons reuse one ask card; the boolean picks its texts and its yes action.
        binding.rateAppBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCardValues(true);
            }
        });
        binding.moreAppBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCardValues(false);
            }
        });
    }

    /**
     * Listeners are set again on each call, and the yes listener reads the rate field rather than
     * the argument, so the last prompt opened decides whether yes rates the app or lists more
     * apps.
     */
    private void updateCardValues(boolean ratePrompt) {
        rate = ratePrompt;
        binding.askTitle.setText(getString(rate ? R.string.goto_rate_title : R.string.goto_more_title));
        binding.askDescription.setText(getString(rate ? R.string.goto_rate_description : R.string.goto_more_description));
        binding.askCon.setVisibility(View.VISIBLE);
        binding.askNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.askCon.setVisibility(View.GONE);
            }
        });
        // A tap on the container itself, outside child views that take clicks, closes it as no
        // does.
        binding.askCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.askCon.setVisibility(View.GONE);
            }
        });
        binding.askYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rate) {
                    binding.askCon.setVisibility(View.GONE);
                    ratethisapp();
                } else {
                    binding.askCon.setVisibility(View.GONE);
                    moreApps();
                }
            }
        });

    }

    private void ratethisapp() {
        // Opens the store listing through the market scheme; with no app for that scheme
        // startActivity throws ActivityNotFoundException and a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.errorRateApp), Toast.LENGTH_SHORT).show();
        }
    }

    private void moreApps() {
        // Builds the developer page address from the acc_name string and opens it with
        // ACTION_VIEW, with the same toast fallback when nothing can open it.
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.acc_name));
        Intent moreApp = new Intent(Intent.ACTION_VIEW,uri);
        try {
            startActivity(moreApp);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.errorMoreApps), Toast.LENGTH_SHORT).show();
        }
    }

    private void setClicks() {
        // Save waits on permissions, while share acts at once but only after a save.
        binding.saveImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving waits for askPermDexter's listener to report a grant.
                askPermDexter();
            }
        });

        binding.shareImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_frame();
            }
        });

    }

    private void save_frame() {
        // The public Pictures folder is created if absent and later passed to the media scan.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // Any exception, including one from capturing a layout that has no drawing cache,
            // lands in the catch: the failure toast shows and saved and BitmapPath stay as they
            // were.
            Bitmap b = getBitmapFromLayout(binding.frameLayout);
            // Stores the bitmap in MediaStore with the SaveFolderName string as title and "Test"
            // as description; the returned content URI is what share_frame later sends.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, getString(R.string.SaveFolderName), "Test");
            // insertImage returns null when the image is not stored.
            if (path == null)
                throw new IOException("Image not stored");
            BitmapPath = path;
            saved = true;
            Toast.makeText(this, "Photo Saved!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Photo could not be saved!", Toast.LENGTH_SHORT).show();
        }
        // Runs whether the save worked or not.
        MediaScannerConnection.scanFile(this, new String[]{folder.getPath()}, new String[]{"image/jpeg"}, null);
    }

    private void share_frame() {
        // Nothing is shared until a save has succeeded; a later failed save keeps the earlier
        // BitmapPath, so share still sends the last stored image.
        if (saved) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Use this app " + getString(R.string.app_name) + " to Frame your photo \n" +
                        "Download Link:\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(BitmapPath));
                shareIntent.setType("image/jpeg");
                // Grants the receiving app read access to the content URI in EXTRA_STREAM.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);
            } catch (Exception e) {
                // Any failure starting the share shows the exception text as a toast.
                e.printStackTrace();
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, getString(R.string.not_saved), Toast.LENGTH_SHORT).show();
        }
    }

    private Bitmap getBitmapFromLayout(View view) {
        // The drawing cache is switched on only for this capture; createBitmap takes the image
        // from it before the cache is switched off.
        view.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return b;
    }




    private boolean askPermDexter() {
        final boolean[] ret = {false};
        String[] permissions;
        // API 33 and later ask only for READ_MEDIA_IMAGES; older releases ask for both read and
        // write external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        Dexter.withContext(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            ret[0] = true;
                            // An interstitial is shown first when ready, and save_frame then runs
                            // on dismissal. Otherwise it saves at once.
                            if (!showIntAd()) {
                                save_frame();
                            }
                        }
                        // check for permanent denial of any permission
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            // This check is separate from the grant check: with one permission
                            // permanently denied nothing is saved and only the toast shows.
                            ret[0] = false;
                            Toast.makeText(SaveScreen.this, "Please grant permissions", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continues the request straight away, with no rationale shown first.
                        permissionToken.continuePermissionRequest();
                    }
                })
                .check();
        return ret[0];
    }


    private void getImageFromIntent() {
        // MyBitmap's static slot is the source; when it is null, UserImage and the image view stay
        // unset.
        Bitmap b = MyBitmap.getBitmap_transfer();
        if (b != null) {
            UserImage = b;
            binding.imageToSave.setImageBitmap(b);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops new interstitial loads while the screen is not visible.
        onThisScreen = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onThisScreen = true;
        // Requests a load now that the screen is visible; within a reload window it is deferred
        // until the timer fires.
        loadIntAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
        onThisScreen = false;
        adViewTop.destroy();
        adViewBottom.destroy();
        saveIntAd.destroy();
        // Removes the window timer so its runnable cannot load an ad after the activity is gone.
        adHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Length of the reload window in milliseconds.
     */
    private int adReloadTimer = 30000;
    private final Handler adHandler = new Handler();

    /*-----------------------------------------------------
     Ad will only be realoaded if onThisScreen is true
     If onThisScreen false it will load after resume
    -------------------------------------------------------
    */
    private boolean reloadAdAfterDelay = false;
    /**
     * False from each new load until the window timer sets it back.
     */
    private boolean adReloadable = true;

    /*-----------------------------------------------------
     Will be set from onResume and onPause
    -------------------------------------------------------
    */
    private boolean onThisScreen = true;
}
