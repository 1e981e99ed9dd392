/*
 * Robolectric test of MagizeActivity. Its template list holds only .png assets, and a tapped
 * template shows in imageView. A photo returned as a path under request code 2 is scaled to the
 * screen width and shown in exchangeImageView. The reset button clears both the photo and the
 * template selection. Glide is torn down after the test.
 */
package com.solmetor.rotatecamera.activity;

import static com.solmetor.rotatecamera.Screens.tapItem;
import static com.solmetor.rotatecamera.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.Screens;

import common.Constants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MagizeTest {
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
    public void templateTapShowsItAndAPickedPhotoIsFittedAndResetClearsIt() throws Exception {
        MagizeActivity activity = Screens.open(MagizeActivity.class);
        // The first template loads asynchronously; its drawable is kept below so the test can tell
        // when the tapped one replaces it.
        waitFor(() -> activity.imageView.getDrawable() != null);
        // folders and other files of the asset root are no templates
        for (Object item : activity.imageAdapter.items) {
            assertTrue(item.toString(), item.toString().endsWith(".png"));
        }
        // The position is found by asset Uri, so the test does not depend on the order of the
        // list.
        int template = activity.imageAdapter.items.indexOf(common.util.PathUtils.assetUri("magazine_2.png"));
        Drawable before = activity.imageView.getDrawable();
        activity.showPanel(R.id.panel_list);
        tapItem((RecyclerView) activity.findViewById(R.id.collage_list), template);
        waitFor(() -> activity.imageView.getDrawable() instanceof BitmapDrawable && activity.imageView.getDrawable() != before);
        assertEquals(70, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap().getWidth());
        assertEquals("file:///android_asset/magazine_2.png", activity.imageAdapter.selectedPath);

        File photo = Screens.photo(folder.getRoot(), 800, 400);
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra(Constants.EXTRA_PATH, photo.getPath()));
        waitFor(() -> activity.imageAdapter.photo != null);
        Bitmap shown = ((BitmapDrawable) activity.exchangeImageView.getDrawable()).getBitmap();
        // The adapter holds the very bitmap the view shows.
        assertTrue(shown == activity.imageAdapter.photo);
        // An 800 by 400 photo scaled to the screen width keeps its 2:1 ratio, so its height is
        // screenWidth / 2; the view's layout width follows the bitmap.
        assertEquals(activity.screenWidth, shown.getWidth());
        assertEquals(activity.screenWidth / 2, shown.getHeight());
        assertEquals(shown.getWidth(), activity.exchangeImageView.getLayoutParams().width);

        activity.findViewById(R.id.magize_reset).performClick();
        // After reset the drawable is still a BitmapDrawable, but it holds no bitmap.
        assertNull(((BitmapDrawable) activity.exchangeImageView.getDrawable()).getBitmap());
        assertNull(activity.imageAdapter.selectedPath);
    }
}
