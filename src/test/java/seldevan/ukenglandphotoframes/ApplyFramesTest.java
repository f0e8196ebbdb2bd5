/*
 * Drives the first editing screen, ApplyFrames, through Robolectric. Each test opens the activity
 * fresh with image and camera permissions granted, acts on its binding views, and reads back
 * bitmaps, matrices, visibilities and started intents. Photos arrive through the gallery or camera
 * intents, whose results the tests deliver by hand with PNG bytes they make themselves, so no real
 * picker or camera runs. The tests cover the frame list, photo gestures, flipping, colour sliders
 * and help slides. They also cover how the captured layout reaches the border screen through
 * MyBitmap's shared field.
 */
package seldevan.ukenglandphotoframes;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static seldevan.ukenglandphotoframes.Screens.idle;
import static seldevan.ukenglandphotoframes.Screens.map;
import static seldevan.ukenglandphotoframes.Screens.menu;
import static seldevan.ukenglandphotoframes.Screens.png;
import static seldevan.ukenglandphotoframes.Screens.shown;
import static seldevan.ukenglandphotoframes.Screens.touch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ApplyFramesTest {
    private ActivityController<ApplyFrames> controller;
    private ApplyFrames activity;

    @Before
    public void open() {
        // Granted before the activity is built, so whatever it asks for while starting finds both
        // permissions held; the permission test withdraws them again afterwards.
        Screens.grant(READ_MEDIA_IMAGES, CAMERA);
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views have sizes before any test reads widths or dispatches touches.
        controller = Robolectric.buildActivity(ApplyFrames.class).setup();
        activity = controller.get();
    }

    /**
     * The content URI the fake gallery hands back. pickFromGallery registers its bytes, and the
     * colour tests look for it in bitmap descriptions.
     */
    private static final Uri PHOTO = Uri.parse("content://media/external/images/media/42");

    /** Picks a photo in the gallery; Robolectric shows it as a bitmap made for its URI. */
    private Bitmap pickFromGallery() throws Exception {
        // Entry 2 of the retake menu is the gallery, and the activity must answer it with an
        // ACTION_PICK for any image type.
        menu(activity.binding.retakeImage, 2);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A 40 x 30 PNG. The supplier builds a new stream over the same bytes on each open, so
        // every read of the URI sees the whole image.
        byte[] data = png(40, 30);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(PHOTO, () -> new ByteArrayInputStream(data));
        // Delivers the pick result as a gallery would, with the photo's URI as the intent data;
        // the activity then loads and shows it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PHOTO));
        return shown(activity.binding.imageFromUser);
    }

    @Test
    public void opensOnFrameOneAndTheListPutsTheTappedFrameOverThePhoto() {
        // Frame one is the 310 px wide bitmap, while the third frame checked below is 320 px, so
        // the widths tell the two apart.
        assertEquals(310, shown(activity.binding.frame).getWidth());
        // Entry 1 of the show-all menu toggles the frame list.
        menu(activity.binding.showAllButton, 1);
        assertEquals(View.VISIBLE, activity.binding.frameRv.getVisibility());
        assertEquals(2, ((GridLayoutManager) activity.binding.frameRv.getLayoutManager()).getSpanCount());
        assertEquals(Integer.parseInt(activity.getString(R.string.frames_count)), activity.binding.frameRv.getAdapter().getItemCount());
        // Taken before the tap so that assertSame can prove the frame view shows row 2's very
        // bitmap, not a fresh decode.
        Bitmap third = Screens.rowImage(activity.binding.frameRv, 2);
        Screens.tapRow(activity.binding.frameRv, 2);
        assertSame(third, shown(activity.binding.frame));
        assertEquals(320, third.getWidth());
        assertEquals(View.INVISIBLE, activity.binding.frameRv.getVisibility());
        // Two toggles open and close the list again, ending hidden, and afterwards the retake
        // button is still visible.
        menu(activity.binding.showAllButton, 1);
        menu(activity.binding.showAllButton, 1);
        assertEquals(View.INVISIBLE, activity.binding.frameRv.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.retakeImage.getVisibility());
    }

    @Test
    public void galleryPhotoShowsUnderTheFrame() throws Exception {
        // The shown bitmap's description names PHOTO, so it was loaded from that URI.
        assertTrue(shadowOf(pickFromGallery()).getDescription().contains("Bitmap for " + PHOTO));
    }

    @Test
    public void cameraPhotoIsWrittenToTheSharedFileAndShown() throws Exception {
        // Registers an app for ACTION_IMAGE_CAPTURE so the activity finds a camera to start; the
        // test then plays the camera's part itself.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Screens.handler("device.camera"));

        menu(activity.binding.retakeImage, 1);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture must name an output URI under the app's own provider authority, where the
        // camera is to write the picture.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("seldevan.ukenglandphotoframes.provider", output.getAuthority());
        // Writes a 64 x 48 PNG into the output URI, as a camera app would, before the result
        // arrives.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(png(64, 48));
        }
        // The result carries no data intent. The shown 64 x 48 size therefore proves that the
        // activity read the picture back from the output URI it chose.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(64, shown(activity.binding.imageFromUser).getWidth());
        assertEquals(48, shown(activity.binding.imageFromUser).getHeight());
    }

    @Test
    public void galleryOpensOnceTheAskedPermissionIsGranted() {
        // Withdraws both permissions that open() granted, so the menu has to ask.
        shadowOf(activity.getApplication()).denyPermissions(READ_MEDIA_IMAGES, CAMERA);
        // Opening the menu asks at once; the user says no, then taps the gallery and says yes.
        activity.binding.retakeImage.getChildAt(0).performClick();
        Screens.answerPermissions(activity, false);
        activity.binding.retakeImage.getChildAt(2).performClick();
        Screens.answerPermissions(activity, true);
        // The pick intent is expected once the second answer grants access; the refusal before it
        // leaves the gallery closed.
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void oneFingerDragsTwoFingersZoomAndRotateAndTheFrameDims() throws Exception {
        pickFromGallery();
        ImageView photo = activity.binding.imageFromUser;
        // One finger down dims the frame to 0.7, and lifting it restores full opacity.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertEquals(0.7f, activity.binding.frame.getAlpha(), 0);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 50));
        assertEquals(1f, activity.binding.frame.getAlpha(), 0);
        // Down at (10, 10) and a move to (30, 50) translate by (20, 40), so the photo's origin
        // maps there.
        assertArrayEquals(new float[]{20, 40}, map(photo.getImageMatrix(), 0, 0), 1e-3f);

        // Fingers 100 px apart spread to 200 px: twice the size about their midpoint (150, 100).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 300, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
        // The origin at (20, 40) scales by 2 about (150, 100): x = 150 + 2 * (20 - 150) = -110 and
        // y = 100 + 2 * (40 - 100) = -20. The second finger's travel adds no further shift.
        assertArrayEquals(new float[]{-110, -20}, map(photo.getImageMatrix(), 0, 0), 1e-3f);

        // The second finger swings a quarter turn around the first: the photo turns with it.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 0, 100));
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        // The spread stays 100 px, so the scale stays 2, and a 90 degree turn moves it wholly into
        // the skew terms: MSCALE_X = 2 cos 90 = 0 and MSKEW_Y = 2 sin 90 = 2.
        assertEquals(0, values[Matrix.MSCALE_X], 1e-3f);
        assertEquals(2, values[Matrix.MSKEW_Y], 1e-3f);
    }

    @Test
    public void fingersUnderTenPixelsApartDoNotZoom() throws Exception {
        pickFromGallery();
        ImageView photo = activity.binding.imageFromUser;
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        // The second finger lands 5 px from the first, under the 10 px start distance; otherwise
        // its later 200 px spread would be a fortyfold zoom.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 55, 50));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50, 250, 50));
        // The identity matrix also shows that a picked photo starts untransformed and that the
        // first finger, which never moved, dragged nothing.
        assertTrue(photo.getImageMatrix().isIdentity());
    }

    @Test
    public void flipMirrorsThePhotoOnlyOnceOneIsChosen() throws Exception {
        // Entry 2 of the show-all menu flips; with no photo chosen yet, scaleX stays 1.
        menu(activity.binding.showAllButton, 2);
        assertEquals(1f, activity.binding.imageFromUser.getScaleX(), 0);
        pickFromGallery();
        menu(activity.binding.showAllButton, 2);
        // Once a photo is picked, each flip toggles scaleX between -1 and 1.
        assertEquals(-1f, activity.binding.imageFromUser.getScaleX(), 0);
        menu(activity.binding.showAllButton, 2);
        assertEquals(1f, activity.binding.imageFromUser.getScaleX(), 0);
    }

    /** Keeps the colour matrix of the last ColorMatrixColorFilter made. */
    @Implements(ColorMatrixColorFilter.class)
    public static class RecordedColorFilter {
        /**
         * Static, so it holds the last filter built anywhere this shadow is installed; redRow
         * reads it straight after each slider change.
         */
        static float[] matrix;

        @Implementation
        protected void __constructor__(ColorMatrix colorMatrix) {
            // Copies the 4 x 5 row-major array, so later changes to the ColorMatrix object cannot
            // alter what was recorded.
            matrix = colorMatrix.getArray().clone();
        }
    }

    /** The red row of the colour matrix behind the photo shown, which must come from the chosen photo. */
    private float[] redRow() {
        Bitmap shown = shown(activity.binding.imageFromUser);
        assertTrue(shadowOf(shown).getDescription().contains("Bitmap for " + PHOTO + " with ColorMatrixColorFilter"));
        // The first five entries are the red row: the weights for red, green, blue and alpha, then
        // the offset added.
        return Arrays.copyOf(RecordedColorFilter.matrix, 5);
    }

    @Test
    @Config(shadows = RecordedColorFilter.class)
    public void slidersRecolourTheChosenPhoto() throws Exception {
        // Entry 3 opens the adjustment panel. Moving a bar before any photo is chosen must leave
        // the image view empty.
        menu(activity.binding.showAllButton, 3);
        assertEquals(View.VISIBLE, activity.binding.imageAdjustment.getVisibility());
        activity.binding.brightnessBar.setProgress(120);
        assertNull(activity.binding.imageFromUser.getDrawable());

        pickFromGallery();
        // Each bar rebuilds from the photo with all three values: brightness adds, contrast
        // multiplies, and saturation 0 mixes the channels by their luminance weights.
        activity.binding.brightnessBar.setProgress(150);
        // Brightness 150, with contrast and saturation at their starting values, gives a red
        // weight of 1 and an offset of 127.5.
        assertArrayEquals(new float[]{1, 0, 0, 0, 127.5f}, redRow(), 1e-4f);
        activity.binding.contrastBar.setProgress(60);
        // Contrast 60 scales the red weight to 0.6, while the 127.5 brightness offset stays
        // unscaled.
        assertArrayEquals(new float[]{0.6f, 0, 0, 0, 127.5f}, redRow(), 1e-4f);
        activity.binding.saturationBar.setProgress(0);
        // Saturation 0 spreads the 0.6 over the three weights, about 0.128, 0.429 and 0.043, and
        // the offset again stays 127.5.
        assertArrayEquals(new float[]{0.213f * 0.6f, 0.715f * 0.6f, 0.072f * 0.6f, 0, 127.5f}, redRow(), 1e-4f);
    }

    @Test
    public void helpWalksFiveSlidesAndStopsAtBothEnds() {
        // Entry 4 opens the help panel on slide one of five, with the previous button hidden.
        menu(activity.binding.showAllButton, 4);
        assertEquals(View.VISIBLE, activity.binding.helpCon.getVisibility());
        assertEquals(activity.getString(R.string.Screen1HelpTitle1), activity.binding.helpTitle.getText().toString());
        assertEquals(activity.getString(R.string.Screen1HelpDetail1), activity.binding.helpDescription.getText().toString());
        assertEquals(R.drawable.frame_open_btn, shadowOf(activity.binding.helpImage.getDrawable()).getCreatedFromResId());
        assertEquals("1/5", activity.binding.helpSlide.getText().toString());
        assertEquals(View.GONE, activity.binding.helpPrevBtn.getVisibility());
        // A click on the hidden previous button must not move below the first slide.
        activity.binding.helpPrevBtn.performClick();
        assertEquals("1/5", activity.binding.helpSlide.getText().toString());
        // Four clicks reach slide five. The fifth must be ignored, leaving 5/5 with the next
        // button hidden.
        for (int i = 0; i < 5; i++) {
            activity.binding.helpNextBtn.performClick();
        }
        assertEquals("5/5", activity.binding.helpSlide.getText().toString());
        assertEquals(activity.getString(R.string.Screen1HelpTitle5), activity.binding.helpTitle.getText().toString());
        assertEquals(R.drawable.next_screen_btn, shadowOf(activity.binding.helpImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.binding.helpNextBtn.getVisibility());
        activity.binding.helpPrevBtn.performClick();
        assertEquals("4/5", activity.binding.helpSlide.getText().toString());
        activity.binding.helpCloseBtn.performClick();
        assertEquals(View.GONE, activity.binding.helpCon.getVisibility());
    }

    @Test
    public void nextHandsTheCapturedFrameLayoutToTheBorderScreen() throws Exception {
        pickFromGallery();
        activity.binding.nextScreenBtn.performClick();
        // Next starts nothing at once; the capture and the start wait until posted work runs.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle();
        // The frame layout's capture is passed on through MyBitmap's shared field and matches the
        // layout's size.
        Bitmap captured = MyBitmap.getBitmap_transfer();
        assertEquals(activity.binding.frameLayout.getWidth(), captured.getWidth());
        assertEquals(activity.binding.frameLayout.getHeight(), captured.getHeight());
        // The border screen must show that same bitmap instance.
        BorderActivity border = Screens.next(activity, BorderActivity.class);
        assertSame(captured, shown(border.binding.imageFromUser));
    }

    @Test
    public void noAdIsRequestedWhileTheScreenIsPaused() {
        // First a full trip to the border screen. Its intent is taken off the queue so that the
        // final check sees only the second trip.
        activity.binding.nextScreenBtn.performClick();
        idle();
        shadowOf(activity).getNextStartedActivity();
        // The 30 s run out while the border screen is in front: the deferred request waits, so
        // back here Next finds no ad and goes on at once.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        controller.resume();
        activity.binding.nextScreenBtn.performClick();
        // The second Next starts the border screen straight away, with no idling needed.
        assertEquals(BorderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
