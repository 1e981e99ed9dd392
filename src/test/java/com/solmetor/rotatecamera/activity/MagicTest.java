/*
 * Robolectric tests of MagicActivity and its PicInPicView. They cover the hint shown only on the
 * first open, the pip list switching frame and matte, and a picked photo shown sharp in the
 * exchange view and blurred in the pip. The last two tests build a PicInPicView on its own. They
 * read the local matrix of each shader inside its ComposeShader tree through reflection to check
 * that the photo is centre-cropped and that matte and frame are stretched to the measured side.
 */
package com.solmetor.rotatecamera.activity;

import static com.solmetor.rotatecamera.Screens.tap;
import static com.solmetor.rotatecamera.Screens.tapItem;
import static com.solmetor.rotatecamera.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.Screens;
import com.solmetor.rotatecamera.view.PicInPicView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MagicTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Glide outlives the test; its jobs whose callbacks the reset main looper dropped go with it
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void hintShowsOnTheFirstOpenOnly() {
        // The hidden state outlives the activity: once clicked away in one instance, the hint
        // stays gone in the next one built in the same test.
        MagicActivity first = Robolectric.buildActivity(MagicActivity.class).create().start().get();
        View hint = first.findViewById(R.id.collage_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        MagicActivity next = Robolectric.buildActivity(MagicActivity.class).create().start().get();
        assertEquals(View.GONE, next.findViewById(R.id.collage_hint).getVisibility());
    }

    @Test
    public void pipFrameAndMatteFollowTheChosenPip() throws Exception {
        MagicActivity activity = Screens.open(MagicActivity.class);
        PicInPicView pip = activity.pipView;
        // Frame and image bitmaps load asynchronously.
        waitFor(() -> pip.frameBitmap != null && pip.imageBitmap != null);
        // the matte of p1 is opaque over its square window, that of p2 over a round one
        assertEquals(2, activity.pipAdapter.getItemCount());
        // The first pip's frame is 96 px wide and clear at its centre (48,48), and the matte is
        // black at (26,26).
        assertEquals(96, pip.frameBitmap.getWidth());
        assertEquals(Color.BLACK, pip.matteBitmap.getPixel(26, 26));
        assertEquals(0, Color.alpha(pip.frameBitmap.getPixel(48, 48)));

        // The list panel is shown before its item is tapped.
        activity.showPanel(R.id.panel_list);
        Bitmap first = pip.matteBitmap;
        tapItem((RecyclerView) activity.findViewById(R.id.collage_list), 1);
        // A new matte bitmap marks the switch; p2 leaves (26,26) transparent and (48,48) black.
        waitFor(() -> pip.matteBitmap != first);
        assertEquals(0, Color.alpha(pip.matteBitmap.getPixel(26, 26)));
        assertEquals(Color.BLACK, pip.matteBitmap.getPixel(48, 48));
        assertEquals(1, activity.pipAdapter.selectedPosition);
    }

    @Test
    public void pickedPhotoShowsSharpBehindAndBlurredInThePip() throws Exception {
        MagicActivity activity = Screens.open(MagicActivity.class);
        waitFor(() -> activity.pipView.imageBitmap != null);
        tap(activity.exchangeImageView);
        // The image entry asks for a result with request code 1, which the test answers below with
        // a file Uri.
        activity.exchangeImageView.popupWindow.getContentView().findViewById(R.id.popup_image).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        File photo = Screens.photo(folder.getRoot(), 320, 470);
        Bitmap empty = activity.pipView.imageBitmap;
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The pip's bitmap changing and the loading dialog closing both mark the end of the load.
        waitFor(() -> activity.pipView.imageBitmap != empty && !activity.loadingDialog.isShowing());
        Bitmap sharp = ((BitmapDrawable) activity.exchangeImageView.getDrawable()).getBitmap();
        Bitmap blurred = activity.pipView.imageBitmap;
        assertEquals(sharp.getWidth(), blurred.getWidth());
        int x = sharp.getWidth() / 2;
        // Column x is blue and x-1 is red, so the sharp copy keeps a hard edge at the middle.
        assertEquals(Color.BLUE, sharp.getPixel(x, 0));
        assertEquals(Color.RED, sharp.getPixel(x - 1, 0));
        // left red and right blue mix across the middle
        int middle = blurred.getPixel(x, 0);
        assertTrue(Color.red(middle) > 60 && Color.blue(middle) > 60);
        assertFalse(sharp.sameAs(blurred));
    }

    /**
     * Follows the named private ComposeShader fields in turn; for example, mShaderA then mShaderA
     * reaches the first shader of the inner compose. The field reached last must be a Shader, and
     * its local matrix is copied into a new Matrix.
     */
    private static Matrix localMatrix(Shader compose, String... path) throws Exception {
        Object shader = compose;
        for (String name : path) {
            Field field = ComposeShader.class.getDeclaredField(name);
            field.setAccessible(true);
            shader = field.get(shader);
        }
        Matrix matrix = new Matrix();
        ((Shader) shader).getLocalMatrix(matrix);
        return matrix;
    }

    @Test
    public void pipCentreCropsThePhotoAndStretchesMatteAndFrame() throws Exception {
        PicInPicView view = new PicInPicView(RuntimeEnvironment.getApplication());
        // viewWidth, the side every matrix below is built against, is read after measure(0,0).
        view.measure(0, 0);
        int side = view.viewWidth;
        // The matte, side/2 by 2*side, and the frame, 4*side by side, are both stretched onto side
        // by side: scales (2, 0.5) and (0.25, 1), checked at the end.
        Bitmap matte = Bitmap.createBitmap(side / 2, side * 2, Bitmap.Config.ARGB_8888);
        view.setFrame(matte, Bitmap.createBitmap(side * 4, side, Bitmap.Config.ARGB_8888));
        Matrix wide = new Matrix();
        wide.setScale(0.5f, 0.5f);
        wide.postTranslate(-side / 2f, 0);
        // A 4*side by 2*side photo scales by 0.5 to 2*side by side, then shifts left by side/2 so
        // its middle side-wide part shows.
        view.setImage(Bitmap.createBitmap(side * 4, side * 2, Bitmap.Config.ARGB_8888));
        // The outer compose has the image-and-matte compose as A and the frame as B, so the
        // photo's shader is A of A.
        assertEquals(wide, localMatrix(view.paint.getShader(), "mShaderA", "mShaderA"));

        Matrix tall = new Matrix();
        tall.setScale(2, 2);
        tall.postTranslate(0, -side / 2f);
        // A side/2 by side photo scales by 2 to side by 2*side, then shifts up by side/2.
        view.setImage(Bitmap.createBitmap(side / 2, side, Bitmap.Config.ARGB_8888));
        assertEquals(tall, localMatrix(view.paint.getShader(), "mShaderA", "mShaderA"));

        Matrix stretchedMatte = new Matrix();
        stretchedMatte.setScale(2, 0.5f);
        assertEquals(stretchedMatte, localMatrix(view.paint.getShader(), "mShaderA", "mShaderB"));
        Matrix stretchedFrame = new Matrix();
        stretchedFrame.setScale(0.25f, 1);
        assertEquals(stretchedFrame, localMatrix(view.paint.getShader(), "mShaderB"));
    }

    @Test
    public void pipSetBeforeItsFirstMeasureIsScaledOnceMeasured() throws Exception {
        PicInPicView view = new PicInPicView(RuntimeEnvironment.getApplication());
        int side = view.displayMetrics.widthPixels;
        view.setFrame(Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888));
        // Frame and image are set before the view is measured, so measure(0,0) must build their
        // matrices; an identity for the side by side frame means it was fitted to a measured side
        // equal to the screen width.
        view.setImage(Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888));
        view.measure(0, 0);
        assertEquals(new Matrix(), localMatrix(view.paint.getShader(), "mShaderB"));
    }
}
