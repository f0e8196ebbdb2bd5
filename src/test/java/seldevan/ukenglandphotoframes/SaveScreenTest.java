/*
 * Robolectric tests of the save screen: saving the picture to the gallery, either after an ad or
 * after the permission dialog, sharing the saved image, the rate and more-apps question panel, and
 * the four help slides. open() grants the image-read permission and sets a 200 × 200 bitmap before
 * each test builds the activity. Tests press the screen's buttons, call idle() when a posted ad
 * report must arrive, and then check toasts, started intents, view visibility and the gallery
 * through savedImage().
 */
package seldevan.ukenglandphotoframes;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static seldevan.ukenglandphotoframes.Screens.idle;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveScreenTest {
    private SaveScreen activity;

    @Before
    public void open() {
        // Granted before the screen is built so that a save goes straight on; the permission test
        // withdraws it again to reach the dialog.
        Screens.grant(READ_MEDIA_IMAGES);
        // The bitmap must be set before the activity is built; the first test finds its 200 × 200
        // size in the description of the image the screen shows.
        MyBitmap.setBitmap_transfer(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        activity = Robolectric.buildActivity(SaveScreen.class).setup().get();
    }

    /** The image that the gallery holds under the app's title, with its bytes read back. */
    private Uri savedImage() throws Exception {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Looks the saved image up by a title equal to the SaveFolderName string, so the lookup
        // fails unless the save used that title.
        try (Cursor cursor = activity.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.TITLE + "=?", new String[]{activity.getString(R.string.SaveFolderName)}, null)) {
            // moveToFirst is false on an empty result, which fails the test when nothing was
            // saved.
            assertTrue(cursor.moveToFirst());
            Uri saved = ContentUris.withAppendedId(images, cursor.getLong(0));
            try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
                // read() returns -1 on an empty stream, so this checks that at least one byte was
                // written.
                assertTrue(in.read() >= 0);
            }
            return saved;
        }
    }

    private void save() {
        activity.binding.saveImgBtn.performClick();
        // The click alone leaves the ad's posted reports waiting; idling runs them so that the
        // save goes through.
        idle();
    }

    private void ask(View button) {
        button.performClick();
        assertEquals(View.VISIBLE, activity.binding.askCon.getVisibility());
    }

    @Test
    public void saveShowsTheReadyAdThenStoresThePictureInTheGallery() throws Exception {
        assertTrue(shadowOf(Screens.shown(activity.binding.imageToSave)).getDescription().contains("200 x 200"));
        activity.binding.saveImgBtn.performClick();
        // Nothing is saved at the click itself; the toast shows only once idle() runs the queued
        // ad reports.
        assertNull(ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals("Photo Saved!", ShadowToast.getTextOfLatestToast());
        savedImage();
    }

    @Test
    public void saveGoesOnOnceTheAskedPermissionIsGranted() throws Exception {
        // Withdrawing the permission granted in open() sends the click to the permission dialog;
        // answerPermissions grants it, delivers the result and idles, after which the save has
        // happened.
        shadowOf(activity.getApplication()).denyPermissions(READ_MEDIA_IMAGES);
        activity.binding.saveImgBtn.performClick();
        Screens.answerPermissions(activity, true);
        assertEquals("Photo Saved!", ShadowToast.getTextOfLatestToast());
        savedImage();
    }

    @Test
    public void shareSaysNotSavedUntilASaveThenSendsTheSavedImage() throws Exception {
        activity.binding.shareImgBtn.performClick();
        assertEquals(activity.getString(R.string.not_saved), ShadowToast.getTextOfLatestToast());
        // While no image has been saved, the share button starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        save();
        activity.binding.shareImgBtn.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(savedImage(), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));
    }

    @Test
    public void rateYesOpensTheStorePage() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=seldevan.ukenglandphotoframes"));
        // Registering a handler lets the market intent resolve; with checkActivities(true) a start
        // that has no handler throws, so without this line the store page could not open.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, Screens.handler("device.store"));
        shadowOf(activity.getApplication()).checkActivities(true);
        ask(activity.binding.rateAppBtn);
        assertEquals(activity.getString(R.string.goto_rate_title), activity.binding.askTitle.getText().toString());
        assertEquals(activity.getString(R.string.goto_rate_description), activity.binding.askDescription.getText().toString());
        activity.binding.askYesBtn.performClick();
        assertEquals(View.GONE, activity.binding.askCon.getVisibility());
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void moreAppsWithNoStoreShowsTheErrorAndNoOrTheBackdropClose() {
        // Nothing handles the store intents here, so with activity checks on, the start throws and
        // the screen shows its error toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        ask(activity.binding.moreAppBtn);
        assertEquals(activity.getString(R.string.goto_more_title), activity.binding.askTitle.getText().toString());
        activity.binding.askYesBtn.performClick();
        assertEquals(activity.getString(R.string.errorMoreApps), ShadowToast.getTextOfLatestToast());
        // The panel also closes in two other ways: through the No button, and through a tap on the
        // askCon backdrop itself.
        ask(activity.binding.rateAppBtn);
        activity.binding.askNoBtn.performClick();
        assertEquals(View.GONE, activity.binding.askCon.getVisibility());
        ask(activity.binding.moreAppBtn);
        activity.binding.askCon.performClick();
        assertEquals(View.GONE, activity.binding.askCon.getVisibility());
    }

    @Test
    public void helpShowsFourSlides() {
        activity.binding.helpOpenBtn.performClick();
        assertEquals(View.VISIBLE, activity.binding.helpCon.getVisibility());
        assertEquals(activity.getString(R.string.Screen3HelpTitle1), activity.binding.helpTitle.getText().toString());
        assertEquals(R.drawable.save_img_btn, shadowOf(activity.binding.helpImage.getDrawable()).getCreatedFromResId());
        // Three Next taps move from slide 1 to slide 4.
        for (int i = 0; i < 3; i++) {
            activity.binding.helpNextBtn.performClick();
        }
        assertEquals("4/4", activity.binding.helpSlide.getText().toString());
        assertEquals(activity.getString(R.string.Screen3HelpDetail4), activity.binding.helpDescription.getText().toString());
        assertEquals(R.drawable.more_apps, shadowOf(activity.binding.helpImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.binding.helpNextBtn.getVisibility());
        activity.binding.helpCloseBtn.performClick();
        assertEquals(View.GONE, activity.binding.helpCon.getVisibility());
    }
}
