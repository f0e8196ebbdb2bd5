/*
 * Opening screen: it places two banner ads, keeps one interstitial ad loading in the background,
 * and sends the start button to the ApplyFrames screen. A tap shows the interstitial if one is
 * ready, and the move to ApplyFrames then waits for the ad's dismissal; otherwise the move happens
 * at once. Every load request goes through loadIntAd, which allows at most one new request per
 * adReloadTimer window and only while onThisScreen is true. A blocked request is remembered in
 * reloadAdAfterDelay and replayed when the window's timer fires.
 */
package seldevan.ukenglandphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import seldevan.ukenglandphotoframes.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {

    ActivityMainBinding binding;
    private InterstitialAd nextScreenInt;

    private AdView adViewTop;
    private AdView adViewBottom;
    private String bannerID ;
    private String adPlacementId;

    /**
     * Shared by each InterstitialAd that loadIntAd builds; a load error asks for another load,
     * which the reload window may defer rather than run at once.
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

            // Loading starts before navigation, and the next screen opens only once the ad has
            // closed.
            loadIntAd();
            toNext();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be set before loadIntAd runs, since each new InterstitialAd is built with this
        // placement id.
        adPlacementId = getString(R.string.Interstitial1);


        AudienceNetworkAds.initialize(this);

        /**
         * Preloading Ads
         */
        loadIntAd();


        /**
         * Set Banner Ads
         */
        setBannerAd();

        binding.start.setOnClickListener(v -> {
            // showIntAd returns true only when it showed an ad; onInterstitialDismissed then calls
            // toNext, so calling it here as well would open the screen twice.
            if (!showIntAd()) {
                toNext();

            }

        });
    }

    /**
     * Banner Ads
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
     * Displaying Interstitial Ads
     */
    private boolean showIntAd() {
        if (nextScreenInt == null || !nextScreenInt.isAdLoaded()) {
            loadIntAd();
            return false;
        }
        if (nextScreenInt.isAdInvalidated()) {
            loadIntAd();
            return false;
        } else {
            nextScreenInt.show();
            return true;
        }

    }

    /**
     * Load Ads in background
     */
    private void loadIntAd() {

        // A ready ad is kept: replacing it would leave the next tap with an unloaded one.
        if (nextScreenInt != null && nextScreenInt.isAdLoaded() && !nextScreenInt.isAdInvalidated())
            return;

        // A new request needs both an open gate and a visible screen; clearing adReloadable starts
        // a 30000 ms window in which further calls only set reloadAdAfterDelay.
        if (adReloadable && onThisScreen) {
            adReloadable = false;
            nextScreenInt = new InterstitialAd(this, adPlacementId);
            nextScreenInt.loadAd(
                    nextScreenInt.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());

            // Example: an error 5 s after a load calls loadIntAd, which sets reloadAdAfterDelay;
            // at 30 s this runnable reopens the gate and loads again.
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

    /**
     * Next Screen
     */
    private void toNext() {
        startActivity(new Intent(this, ApplyFrames.class));
    }



    @Override
    protected void onPause() {
        super.onPause();
        onThisScreen = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
        onThisScreen = false;
        adViewBottom.destroy();
        adViewTop.destroy();
        nextScreenInt.destroy();
        // Drops a pending window timer so it cannot call loadIntAd on a destroyed activity.
        adHandler.removeCallbacksAndMessages(null);
    }

    private int adReloadTimer = 30000;
    /**
     * Built on the thread that constructs the activity, so the window timer and its reload run
     * there too.
     */
    private final Handler adHandler = new Handler();

    /*-----------------------------------------------------
     Ad will only be realoaded if onThisScreen is true
     If onThisScreen false it will load after resume
    -------------------------------------------------------
    */
    private boolean reloadAdAfterDelay = false;
    private boolean adReloadable = true;

    /*-----------------------------------------------------
     Will be set from onResume and onPause
    -------------------------------------------------------
    */
    private boolean onThisScreen = true;

    @Override
    protected void onResume() {
        super.onResume();
        onThisScreen = true;
        // On first start onCreate has already asked for a load, so unless that ad is ready this
        // call finds the window closed and sets reloadAdAfterDelay; when the timer fires, the
        // replayed call returns early if the ad has loaded by then.
        loadIntAd();
    }
}
