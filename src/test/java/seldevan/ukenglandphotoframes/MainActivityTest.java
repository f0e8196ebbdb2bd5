/*
 * Robolectric tests of the launcher screen. It must be the activity the manifest launches, show
 * the app name, a Start button and a banner ad at top and bottom, and hold back the next screen
 * while an interstitial ad plays. Each test launches through launch(), presses Start, and reads
 * started activities through started(). The tests run the main looper by hand, so the ad's posted
 * load, display and dismiss reports arrive only when a test chooses.
 */
package seldevan.ukenglandphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static seldevan.ukenglandphotoframes.Screens.idle;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest names as launcher. */
    private ActivityController<MainActivity> launch() {
        // The launch intent is resolved through the package manager, so the test fails if the
        // manifest's launcher is not MainActivity; setup() then takes the activity through create,
        // start and resume.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private String started(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees only starts made
        // since the last call; null means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void launcherShowsNameStartAndBanners() {
        MainActivity activity = launch().get();
        assertEquals(activity.getString(R.string.app_name), activity.binding.appName.getText().toString());
        assertEquals("Start", activity.binding.start.getText().toString());
        assertTrue(activity.binding.bannerTop.getChildAt(0) instanceof AdView);
        assertTrue(activity.binding.bannerBottom.getChildAt(0) instanceof AdView);
    }

    @Test
    public void startWithAReadyAdOpensFramesOnlyAfterItIsDismissed() {
        MainActivity activity = launch().get();
        activity.binding.start.performClick();
        assertNull(started(activity));
        // The ad posts its displayed and dismissed reports to the main looper, so only this idle
        // lets them run and lets ApplyFrames start.
        idle();
        assertEquals(ApplyFrames.class.getName(), started(activity));
    }

    @Test
    public void aSecondAdRequestInsideThirtySecondsWaitsForThem() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        activity.binding.start.performClick();
        idle();
        // Clears the ApplyFrames start from the first click so that the later checks see only new
        // starts.
        started(activity);
        // Back on the start screen ten seconds later: the used ad is not replaced yet, so Start
        // goes on at once.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.resume();
        idle();
        activity.binding.start.performClick();
        assertEquals(ApplyFrames.class.getName(), started(activity));
        // When the 30 s are over, the deferred request loads a new ad, which Start shows first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // The 10 s idled while paused and the 20 s just idled make 30 s, so this click finds a
        // newly loaded ad and waits on it again.
        activity.binding.start.performClick();
        assertNull(started(activity));
        idle();
        assertNotNull(started(activity));
    }
}
