/*
 * Shared helpers for the Robolectric screen tests that act as a user would and read back what
 * screens show. Screens move forward through next(), which takes the intent the previous screen
 * started, checks its target and builds that screen with it; answerPermissions uses it to reach
 * the permission dialog. Touch helpers build multi-pointer MotionEvents and dispatch whole
 * gestures. Other helpers grant permissions, run the main looper, fake an app that handles an
 * intent, and read bitmaps, mapped points, canvas records and PNG bytes for the tests' checks.
 */
package seldevan.ukenglandphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;
import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Drives the screens as a user does: menu taps, list taps, touches and the way on to the next screen. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        // Runs the main looper's tasks that are due now without moving its clock; delayed tasks
        // need idleFor.
        ShadowLooper.idleMainLooper();
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Answers the permission dialog that Dexter's screen, started by `from`, brings up. */
    static void answerPermissions(Activity from, boolean granted) {
        DexterActivity dialog = next(from, DexterActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(dialog).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting in the shadow application before the result is delivered keeps later permission
        // checks in line with the answer.
        if (granted) {
            grant(request.requestedPermissions);
        }
        dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** Opens the expandable menu and taps its item. */
    static void menu(AllAngleExpandableButton button, int item) {
        // Tapping child 0 expands the menu, and tapping an item reports its index and collapses
        // the menu; item must be 1 or more, since a second tap on 0 only collapses it.
        button.getChildAt(0).performClick();
        button.getChildAt(item).performClick();
    }

    static void tapRow(RecyclerView list, int position) {
        // The row must already be laid out, because findViewHolderForAdapterPosition returns null
        // otherwise.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Bitmap rowImage(RecyclerView list, int position) {
        return shown(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.my_rv_img_show));
    }

    /** An app on the device that handles an intent. */
    static ResolveInfo handler(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // For example, "device.store" gives the activity "device.store.Main".
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    static Bitmap shown(ImageView view) {
        // Fails with a ClassCastException when the view holds anything but a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The screen that `from` started, brought up with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A touch event with one pointer per (x, y) pair. */
    static MotionEvent touch(int action, float... xy) {
        // Values are paired by halving the length, so an odd trailing value is dropped: five
        // floats give two pointers.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both 0 and the x and y precision are 1, with no meta state,
        // button state, device, edge flags, source or flags.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A whole one-finger gesture: down, each move, up. */
    static void drag(View view, float... path) {
        // path holds (x, y) pairs: (10, 10, 50, 60) gives DOWN at (10, 10), MOVE to (50, 60) and
        // UP at (50, 60); a single pair gives DOWN and UP with no move.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, path[0], path[1]));
        for (int i = 2; i < path.length; i += 2) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, path[i], path[i + 1]));
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, path[path.length - 2], path[path.length - 1]));
    }

    static float[] map(Matrix matrix, float x, float y) {
        float[] point = {x, y};
        // mapPoints overwrites the array in place, which is why a fresh array is built and
        // returned.
        matrix.mapPoints(point);
        return point;
    }

    /** What the view draws, as Robolectric records it. */
    static String drawn(View view) {
        // The view must be laid out first, because a zero width or height makes createBitmap
        // throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The image is a new TYPE_INT_RGB buffer, so every pixel is black.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
