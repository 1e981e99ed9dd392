package com.solmetor.rotatecamera;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * What the tests do as a user or the system would: wait for background work, tap, drag, tap a
 * list item, and make a photo file.
 */
public final class Screens {

    /**
     * opens an editor; its hint pulses until tapped, so it is tapped away before the looper idles
     */
    public static <T extends Activity> T open(Class<T> editor) {
        ActivityController<T> controller = Robolectric.buildActivity(editor).create().start();
        View hint = controller.get().findViewById(R.id.collage_hint);
        if (hint.getVisibility() == View.VISIBLE) hint.performClick();
        return controller.postCreate(null).resume().visible().get();
    }

    /**
     * idles the main looper until the condition holds; the work runs on Constants.EXECUTOR and
     * Glide, which post back to it
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    /**
     * two fingers down at from (x0, y0, x1, y1), moved to to, and up
     */
    public static void pinch(View view, float[] from, float[] to) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, from[0], from[1]);
        int[] actions = {MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT};
        for (int action : actions) {
            float[] at = action == MotionEvent.ACTION_MOVE || (action & 0xff) == MotionEvent.ACTION_POINTER_UP ? to : from;
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
            for (int i = 0; i < 2; i++) {
                properties[i] = new MotionEvent.PointerProperties();
                properties[i].id = i;
                coords[i] = new MotionEvent.PointerCoords();
                coords[i].x = at[2 * i];
                coords[i].y = at[2 * i + 1];
            }
            MotionEvent event = MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        touch(view, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    /**
     * lays the list out and taps the item at the position
     */
    public static void tapItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * a PNG photo, left half red, right half blue
     */
    public static File photo(File dir, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, (x < width / 2 ? Color.RED : Color.BLUE).getRGB());
            }
        }
        File file = new File(dir, "photo" + width + "x" + height + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
