/*
 * Drives the second editing screen, BorderActivity, which receives a 300 x 300 bitmap through
 * MyBitmap's shared field before each test builds it. The tests move, zoom and reset that picture.
 * They add picture and text stickers from two lists, then select, scale, turn and delete them
 * through their handles. Other tests change the outer frame and the border, check that closing the
 * screen destroys its ads, walk the help slides, and follow Next to the save screen. Sticker
 * positions are checked through where drawn reports the delete handle, worked out from the
 * layout's centre.
 */
package seldevan.ukenglandphotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static seldevan.ukenglandphotoframes.Screens.drag;
import static seldevan.ukenglandphotoframes.Screens.drawn;
import static seldevan.ukenglandphotoframes.Screens.idle;
import static seldevan.ukenglandphotoframes.Screens.map;
import static seldevan.ukenglandphotoframes.Screens.menu;
import static seldevan.ukenglandphotoframes.Screens.shown;
import static seldevan.ukenglandphotoframes.Screens.tapRow;
import static seldevan.ukenglandphotoframes.Screens.touch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import seldevan.ukenglandphotoframes.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
public class BorderActivityTest {
    /**
     * Resource name of the delete handle's bitmap. Finding it in a sticker's drawing means that
     * sticker is in edit.
     */
    private static final String DELETE_HANDLE = "sticker_ic_close_white_18dp";
    /**
     * A blank 300 x 300 bitmap. Tests compare it by instance, and the capture test finds its size
     * in the captured bitmap's description.
     */
    private final Bitmap handed = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
    private BorderActivity activity;
    private RelativeLayout layout;

    @Before
    public void open() {
        // Set before the activity is built, because the tests expect the new screen to show this
        // exact instance.
        MyBitmap.setBitmap_transfer(handed);
        activity = Robolectric.buildActivity(BorderActivity.class).setup().get();
        layout = activity.binding.frameLayout;
    }

    /** Taps a row of a sticker list and returns the sticker view that it adds, once laid out. */
    private StickerView addSticker(RecyclerView list, int row) {
        // The new sticker is appended after the existing children, so it sits at the old count.
        // idle lets layout run, so the sticker has a size and has centred its picture.
        int before = layout.getChildCount();
        tapRow(list, row);
        idle();
        assertEquals(before + 1, layout.getChildCount());
        return (StickerView) layout.getChildAt(before);
    }

    /** Taps the frame layout, where the stickers lie over the photo. */
    private void tap(float x, float y) {
        // Given one point, the drag starts and ends there.
        drag(layout, x, y);
    }

    @Test
    public void showsTheHandedPictureWhichMovesZoomsAndResets() {
        assertSame(handed, shown(activity.binding.imageFromUser));
        View photo = activity.binding.imageFromUser;
        // Dragging the photo from (0, 0) to (15, 25) moves its origin by that much.
        drag(photo, 0, 0, 15, 25);
        assertArrayEquals(new float[]{15, 25}, map(activity.binding.imageFromUser.getImageMatrix(), 0, 0), 1e-3f);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 300, 0));
        // A spread from 100 to 300 px is a threefold zoom about (50, 0): x = 50 + 3 * (15 - 50) =
        // -55 and y = 3 * 25 = 75.
        assertArrayEquals(new float[]{-55, 75}, map(activity.binding.imageFromUser.getImageMatrix(), 0, 0), 1e-3f);
        // Entry 5 puts the picture's matrix back to identity.
        menu(activity.binding.showAllButton, 5);
        assertTrue(activity.binding.imageFromUser.getImageMatrix().isIdentity());
    }

    @Test
    public void pictureStickersAreAddedSelectedMovedTurnedAndDeleted() {
        menu(activity.binding.showAllButton, 1);
        assertEquals(View.VISIBLE, activity.binding.stickerRv.getVisibility());
        assertEquals(Integer.parseInt(activity.getString(R.string.sticker_count)), activity.binding.stickerRv.getAdapter().getItemCount());
        // The centre serves for both axes, which holds only while the frame layout is square; each
        // new sticker is centred there.
        float c = layout.getWidth() / 2f;

        // sticker_1 is 120 px: centred, in edit, its delete handle drawn on its top-left corner.
        StickerView first = addSticker(activity.binding.stickerRv, 1);
        // The 120 px sticker fits unscaled, so its top-left corner is at c - 60, and the handle,
        // drawn centred on that corner, starts 24 px further up and left.
        assertTrue(drawn(first).contains(DELETE_HANDLE + " at (" + (int) (c - 60 - 24) + "," + (int) (c - 60 - 24) + ")"));
        // A drag from the centre, inside the sticker, moves it by 30 px, so the handle goes from c
        // - 84 to c - 54.
        drag(layout, c, c, c + 30, c + 30);
        assertTrue(drawn(first).contains(DELETE_HANDLE + " at (" + (int) (c - 54) + "," + (int) (c - 54) + ")"));

        // Adding a second sticker puts the new one in edit and takes the first out.
        StickerView second = addSticker(activity.binding.stickerRv, 0);
        assertFalse(drawn(first).contains(DELETE_HANDLE));
        assertTrue(drawn(second).contains(DELETE_HANDLE));

        // A tap on the part of the first that the second leaves free selects the first again.
        tap(c + 85, c + 85);
        // After the drag the first spans c - 30 to c + 90, so the tap at c + 85 lands on it. The
        // second, on top, does not take the touch and lets it through.
        assertTrue(drawn(first).contains(DELETE_HANDLE));
        assertFalse(drawn(second).contains(DELETE_HANDLE));

        // Its scale / rotate handle dragged through the centre to twice the distance: twice the
        // size and half a turn, so the delete handle lands 120 px below and right of the centre.
        drag(layout, c + 90, c + 90, c - 90, c - 90);
        // The tap lands on the moved delete handle, which removes the sticker from the layout.
        tap(c + 30 + 120, c + 30 + 120);
        assertEquals(-1, layout.indexOfChild(first));

        // A touch beside the stickers reaches the photo, which takes the second out of edit.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        // The touch that reaches the photo dims the frame to 0.7 and, as the next check shows,
        // also clears the second sticker's edit state.
        assertEquals(0.7f, activity.binding.frame.getAlpha(), 0);
        assertFalse(drawn(second).contains(DELETE_HANDLE));
    }

    @Test
    public void textStickersComeFromTheSecondSet() {
        // Entry 2 shows the text sticker list and hides the picture one.
        menu(activity.binding.showAllButton, 2);
        assertEquals(View.VISIBLE, activity.binding.textStickerRv.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.stickerRv.getVisibility());
        assertEquals(Integer.parseInt(activity.getString(R.string.sticker2_count)), activity.binding.textStickerRv.getAdapter().getItemCount());
        // text_0 is 160 x 70: its delete handle sits at the centre less (80, 35).
        StickerView text = addSticker(activity.binding.textStickerRv, 0);
        float c = layout.getWidth() / 2f;
        // The tap falls on the centre of the delete handle, which sits on the sticker's top-left
        // corner, so it removes the sticker.
        tap(c - 80, c - 35);
        assertEquals(-1, layout.indexOfChild(text));
    }

    @Test
    public void outerFrameListSetsTheTappedFrame() {
        // Entry 3 opens the outer frame list, whose size comes from frames2_count; row 1 holds a
        // 310 px frame.
        menu(activity.binding.showAllButton, 3);
        assertEquals(View.VISIBLE, activity.binding.frameRv.getVisibility());
        assertEquals(Integer.parseInt(activity.getString(R.string.frames2_count)), activity.binding.frameRv.getAdapter().getItemCount());
        Bitmap outer = Screens.rowImage(activity.binding.frameRv, 1);
        tapRow(activity.binding.frameRv, 1);
        // The frame view shows the row's own bitmap instance.
        assertSame(outer, shown(activity.binding.frame));
        assertEquals(310, outer.getWidth());
    }

    @Test
    public void widthSliderAndColourPickerSetTheBorder() {
        menu(activity.binding.showAllButton, 4);
        assertEquals(View.VISIBLE, activity.binding.borderEditor.getVisibility());
        GradientDrawable border = (GradientDrawable) activity.binding.border.getBackground();
        // A border width of 20 sets the stroke to 20 and pads the frame by half that, 10, on the
        // left and bottom.
        activity.binding.borderWidthBar.setProgress(20);
        assertEquals(20, shadowOf(border).getStrokeWidth());
        assertEquals(10, activity.binding.frame.getPaddingLeft());
        assertEquals(10, activity.binding.frame.getPaddingBottom());

        activity.binding.borderColorBtn.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the picker as it opens gives blue; idle first runs whatever the confirmation
        // posts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLUE, shadowOf(border).getStrokeColor());
        // The colour change keeps the width set before it.
        assertEquals(20, shadowOf(border).getStrokeWidth());
    }

    /** Counts the banners destroyed. */
    @Implements(AdView.class)
    public static class DestroyedBanners extends ShadowView {
        /**
         * Static and never reset, so the count adds up every banner destroyed while this shadow is
         * installed.
         */
        static int count;

        @Implementation
        protected void destroy() {
            count++;
        }
    }

    /** Counts the interstitials destroyed. */
    @Implements(InterstitialAd.class)
    public static class DestroyedInterstitials {
        /**
         * Static and never reset, like the banner count.
         */
        static int count;

        @Implementation
        protected void destroy() {
            count++;
        }
    }

    /**
     * instrumentedPackages lets Robolectric apply these shadows to the ads library's classes.
     */
    @Test
    @Config(shadows = {DestroyedBanners.class, DestroyedInterstitials.class}, instrumentedPackages = "com.facebook.ads")
    public void closingTheScreenDestroysItsAds() {
        // A separate activity, built and destroyed here, must destroy two banners and one
        // interstitial; the activity from open() is never destroyed, so it adds nothing.
        Robolectric.buildActivity(BorderActivity.class).setup().destroy();
        assertEquals(2, DestroyedBanners.count);
        assertEquals(1, DestroyedInterstitials.count);
    }

    @Test
    public void helpShowsFiveSlides() {
        // Entry 6 opens this screen's help. After one next click, the second slide's detail is
        // shown.
        menu(activity.binding.showAllButton, 6);
        assertEquals(View.VISIBLE, activity.binding.helpCon.getVisibility());
        assertEquals(activity.getString(R.string.Screen2HelpTitle1), activity.binding.helpTitle.getText().toString());
        assertEquals(R.drawable.sticker_open_btn, shadowOf(activity.binding.helpImage.getDrawable()).getCreatedFromResId());
        assertEquals("1/5", activity.binding.helpSlide.getText().toString());
        activity.binding.helpNextBtn.performClick();
        assertEquals(activity.getString(R.string.Screen2HelpDetail2), activity.binding.helpDescription.getText().toString());
        assertEquals("2/5", activity.binding.helpSlide.getText().toString());
        activity.binding.helpCloseBtn.performClick();
        assertEquals(View.GONE, activity.binding.helpCon.getVisibility());
    }

    @Test
    public void nextCapturesStickersWithoutHandlesForTheSaveScreen() {
        menu(activity.binding.showAllButton, 1);
        // The added sticker is left in edit, so its handles would be drawn if the capture kept
        // them.
        addSticker(activity.binding.stickerRv, 1);
        activity.binding.nextScreenBtn.performClick();
        // As on the first screen, nothing starts until posted work runs.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle();
        Bitmap captured = MyBitmap.getBitmap_transfer();
        assertEquals(layout.getWidth(), captured.getWidth());
        String description = shadowOf(captured).getDescription();
        // The capture holds the 300 x 300 handed picture and the sticker drawn through its matrix,
        // but no delete handle, so the sticker is out of edit when it is drawn.
        assertTrue(description.contains("Bitmap (300 x 300)"));
        assertTrue(description.contains("Bitmap transformed by Matrix"));
        assertFalse(description.contains(DELETE_HANDLE));
        SaveScreen save = Screens.next(activity, SaveScreen.class);
        // The save screen shows the captured instance itself.
        assertSame(captured, shown(save.binding.imageToSave));
    }
}
