/*
 * Robolectric tests that drive StickersCollageActivity as a user would. Each test starts from the
 * activity opened in open(). It acts through Screens taps and touches, clicks, or direct calls to
 * onActivityResult and onKeyDown, then checks the activity's fields, its views and the intents it
 * started. Photos come from Screens.photo in the per-test TemporaryFolder and reach a cell through
 * pickPhoto. Work that finishes later is awaited with waitFor, and settle() stops a pending save
 * or Glide job from reaching the next test.
 */
package com.solmetor.rotatecamera.activity;

import static com.solmetor.rotatecamera.Screens.tap;
import static com.solmetor.rotatecamera.Screens.tapItem;
import static com.solmetor.rotatecamera.Screens.touch;
import static com.solmetor.rotatecamera.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.mata1.simpledroidcolorpicker.pickers.CircleColorPicker;
import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.Screens;
import com.solmetor.rotatecamera.view.ExchangeImageView;
import com.solmetor.rotatecamera.view.StickerTextView;
import com.solmetor.rotatecamera.view.StickerView;

import app.callback.BitmapFitRunnable;
import app.callback.StickerAddRunnable;
import app.callback.StickerImageLoadListener;
import app.callback.StickerLoadListener;
import app.popup.ActionPopup;
import app.popup.FilterPopup;

import common.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    /**
     * A fresh folder for each test; the photo files pickPhoto writes live here, and JUnit deletes
     * them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Replaced by open() before each test; the tests read its package-visible fields (gridLayout,
     * selectedIndex, photoPaths, saveFuture, stickerRoot and others) directly.
     */
    private StickersCollageActivity activity;

    @Before
    public void open() throws Exception {
        // on a device the public Pictures folder lies under the external storage root; the
        // FileProvider keeps the roots of an earlier test's folders until its cache is cleared
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // sCache is a private static field of FileProvider, so it is reached by reflection;
        // setAccessible must come before get, or the read throws IllegalAccessException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Opened last, so anything the activity sets up already finds the new storage root and an
        // empty provider cache.
        activity = Screens.open(StickersCollageActivity.class);
    }

    /**
     * a style pick or a tapped sticker also saves the picture: it ends before the next test; Glide
     * outlives the test, and its jobs whose callbacks the reset main looper dropped go with it
     */
    @After
    public void settle() throws Exception {
        // saveFuture stays null when no save was started, so that case counts as settled too; the
        // condition is passed as a lambda so waitFor can check it again while a save runs.
        waitFor(() -> activity.saveFuture == null || activity.saveFuture.isDone());
        Glide.tearDown();
    }

    /**
     * Each grid cell is a ViewGroup whose first child is another ViewGroup, and the
     * ExchangeImageView is that inner group's first child; the casts throw if the cells are built
     * any other way.
     */
    private ExchangeImageView cellImage(int index) {
        ViewGroup cell = (ViewGroup) activity.gridLayout.getChildAt(index);
        return (ExchangeImageView) ((ViewGroup) cell.getChildAt(0)).getChildAt(0);
    }

    /**
     * A loaded photo shows as a BitmapDrawable; a cell with any other drawable, or with none
     * (instanceof is false for null), counts as empty.
     */
    private static boolean showsBitmap(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable;
    }

    /**
     * requestCode 1 sends the photo as a file Uri in the intent data, and any other code sends it
     * as a path in Constants.EXTRA_PATH. Code 1 is the one the image popup entry starts with.
     * selectedIndex is set first because the result intent names no cell.
     */
    private void pickPhoto(int requestCode, int cell) throws Exception {
        File photo = Screens.photo(folder.getRoot(), 40, 30);
        Intent result = requestCode == 1 ? new Intent().setData(Uri.fromFile(photo))
                : new Intent().putExtra(Constants.EXTRA_PATH, photo.getPath());
        activity.selectedIndex = cell;
        activity.onActivityResult(requestCode, Activity.RESULT_OK, result);
        // The photo loads asynchronously, so the helper returns only once the cell's drawable has
        // become a bitmap.
        waitFor(() -> showsBitmap(cellImage(cell)));
    }

    /**
     * Throws ClassCastException if the background is not a ColorDrawable, and NullPointerException
     * if there is none.
     */
    private static int colorOf(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * a touch on a picker picks a colour and tells its listener
     */
    private static int pickColor(View picker) {
        // With the stub picker, the colour is the hue at the angle of (200, 50) around the view's
        // centre, so the test reads it back after the touch rather than assuming it.
        touch(picker, MotionEvent.ACTION_DOWN, 200, 50);
        return ((CircleColorPicker) picker).getColor();
    }

    @Test
    public void eachStyleBuildsItsGrid() {
        RecyclerView styles = activity.findViewById(R.id.rv_styles);
        activity.findViewById(R.id.btn_grid).performClick();
        // Style index to {rows, columns}; for example, style 5 gives 2 rows by 2 columns, so 4
        // cells, and style 8 gives 3 by 3, so 9.
        int[][] rowsColumns = {{1, 1}, {2, 1}, {3, 1}, {1, 2}, {1, 3}, {2, 2}, {3, 2}, {2, 3}, {3, 3}};
        for (int style = 0; style < rowsColumns.length; style++) {
            tapItem(styles, style);
            GridLayout grid = activity.gridLayout;
            assertArrayEquals(rowsColumns[style], new int[]{grid.getRowCount(), grid.getColumnCount()});
            // One child per cell: the old cells must be dropped on a rebuild, or the count would
            // exceed rows times columns.
            assertEquals(grid.getRowCount() * grid.getColumnCount(), grid.getChildCount());
        }
    }

    @Test
    public void photosComeBackAfterARebuildAndResetClearsThem() throws Exception {
        RecyclerView styles = activity.findViewById(R.id.rv_styles);
        activity.findViewById(R.id.btn_grid).performClick();
        // Style 5 is 2x2, so cell index 3 is its last cell; style 8 then rebuilds the grid as 3x3.
        tapItem(styles, 5);
        pickPhoto(2, 3);
        tapItem(styles, 8);
        // After the rebuild the photo comes back at the same cell index 3. Cell 2 never had a
        // photo and stays without a bitmap.
        waitFor(() -> showsBitmap(cellImage(3)));
        assertFalse(showsBitmap(cellImage(2)));

        // Reset keeps the 3x3 style (9 cells) but empties photoPaths and the cell images.
        activity.findViewById(R.id.btn_reset).performClick();
        assertEquals(9, activity.gridLayout.getChildCount());
        assertEquals(0, activity.photoPaths.size());
        assertFalse(showsBitmap(cellImage(3)));
    }

    @Test
    public void paddingAndBackgroundColourReachEveryCell() {
        activity.findViewById(R.id.btn_grid).performClick();
        tapItem((RecyclerView) activity.findViewById(R.id.rv_styles), 5);
        ((SeekBar) activity.findViewById(R.id.seek_bar_padding)).setProgress(12);
        // The colour lands on the grid's own background, while the padding goes to each of the
        // four cells of style 5 (indexes 0 to 3).
        int color = pickColor(activity.findViewById(R.id.collager_id_circle_color_picker));
        assertEquals(color, colorOf(activity.gridLayout));
        for (int i = 0; i < 4; i++) {
            assertEquals(12, activity.gridLayout.getChildAt(i).getPaddingLeft());
        }
    }

    @Test
    public void cellPopupLoadsAGalleryAndACameraPhoto() throws Exception {
        activity.findViewById(R.id.btn_grid).performClick();
        // Style 3 is 1 row by 2 columns, so cells 0 and 1 exist.
        tapItem((RecyclerView) activity.findViewById(R.id.rv_styles), 3);
        // A tap on a cell opens its ActionPopup and records the cell's index in selectedIndex,
        // which the later result depends on.
        tap(cellImage(1));
        ActionPopup popup = cellImage(1).popupWindow;
        assertTrue(popup.isShowing());
        assertEquals(1, activity.selectedIndex);
        popup.getContentView().findViewById(R.id.popup_image).performClick();
        // The image entry starts an activity for a result with request code 1, the code pickPhoto
        // answers with a Uri.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        pickPhoto(1, 1);

        tap(cellImage(0));
        cellImage(0).popupWindow.getContentView().findViewById(R.id.popup_camera).performClick();
        // The camera entry starts CameraActivity; its result is fed back below as a path under
        // code 2.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        pickPhoto(2, 0);
    }

    @Test
    public void filterRedrawsThePhotoThroughItsMatrices() throws Exception {
        // No style is chosen, so the photo goes to cell 0 of the grid the activity opens with.
        pickPhoto(2, 0);
        ExchangeImageView image = cellImage(0);
        Bitmap original = ((BitmapDrawable) image.getDrawable()).getBitmap();
        tap(image);
        View filter = image.popupWindow.getContentView().findViewById(R.id.popup_filter);
        // The filter entry must be visible once the cell holds a photo.
        assertEquals(View.VISIBLE, filter.getVisibility());
        filter.performClick();
        FilterPopup popup = image.popupWindow.filterPopup;
        assertTrue(popup.isShowing());

        // The listener is called by hand around setProgress, start then stop, as a real drag would
        // do.
        popup.seekListener.onStartTrackingTouch(popup.saturationSeekBar);
        popup.saturationSeekBar.setProgress(0);
        popup.seekListener.onStopTrackingTouch(popup.saturationSeekBar);
        // The asserts below expect progress 150 to give a red factor of 1.5 at index 0 and to keep
        // alpha at 1 at index 18, which is row 3, column 3 of the 4x5 ColorMatrix array.
        popup.scaleSeekBar.setProgress(150);
        popup.seekListener.onStopTrackingTouch(popup.scaleSeekBar);

        ColorMatrix gray = new ColorMatrix();
        gray.setSaturation(0);
        // Saturation progress 0 must match a ColorMatrix set to saturation 0 exactly (tolerance
        // 0).
        assertArrayEquals(gray.getArray(), popup.saturationMatrix.getArray(), 0);
        float[] scale = popup.scaleMatrix.getArray();
        assertEquals(1.5f, scale[0], 0);
        assertEquals(1f, scale[18], 0);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The shown bitmap is a new one of the same width, while popup.sourceBitmap still holds
        // the unfiltered original by identity.
        assertNotSame(original, shown);
        assertEquals(original.getWidth(), shown.getWidth());
        assertTrue(popup.sourceBitmap == original);
    }

    @Test
    public void photosAndStickersAreFittedBySize() {
        // a photo smaller than its view on both sides fills it, else it keeps its own size
        ImageView view = cellImage(0);
        // Gives the view a 100x100 size for the fit to compare against.
        view.layout(0, 0, 100, 100);
        StickerImageLoadListener owner = new StickerImageLoadListener(activity, view);
        // 50x99 is smaller than 100x100 on both sides, so width and height become -1
        // (MATCH_PARENT); 150x50 is wider than the view, so it stays 150 by 50.
        new BitmapFitRunnable(owner, Bitmap.createBitmap(50, 99, Bitmap.Config.ARGB_8888)).run();
        assertArrayEquals(new int[]{-1, -1}, new int[]{view.getLayoutParams().width, view.getLayoutParams().height});
        new BitmapFitRunnable(owner, Bitmap.createBitmap(150, 50, Bitmap.Config.ARGB_8888)).run();
        assertArrayEquals(new int[]{150, 50}, new int[]{view.getLayoutParams().width, view.getLayoutParams().height});

        // a sticker under sticker_size on both sides gets that size; one reaching the screen width
        // on both sides is cut to a square of it; others keep their size
        int size = activity.getResources().getDimensionPixelSize(R.dimen.sticker_size);
        int screen = activity.displayMetrics.widthPixels;
        // Each case is {width, height, expected width, expected height}. size-1 square grows to
        // size; size by 20 keeps its size; screen-1 by screen+50 keeps its size because the width
        // is below the screen; screen by screen+50 is cut to screen by screen.
        int[][] cases = {{size - 1, size - 1, size, size}, {size, 20, size, 20}, {screen - 1, screen + 50, screen - 1, screen + 50},
                {screen, screen + 50, screen, screen}};
        StickerLoadListener loader = new StickerLoadListener(activity);
        for (int[] c : cases) {
            new StickerAddRunnable(loader, Bitmap.createBitmap(c[0], c[1], Bitmap.Config.ARGB_8888)).run();
            // Each run adds a view at the end of stickerRoot, so the last child is the sticker
            // just made.
            View sticker = activity.stickerRoot.getChildAt(activity.stickerRoot.getChildCount() - 1);
            assertArrayEquals(new int[]{c[2], c[3]}, new int[]{sticker.getLayoutParams().width, sticker.getLayoutParams().height});
        }
    }

    @Test
    public void colourPopupPaintsTheCellFrame() {
        tap(cellImage(0));
        ActionPopup popup = cellImage(0).popupWindow;
        popup.getContentView().findViewById(R.id.popup_color).performClick();
        assertTrue(popup.colorPopup.isShowing());
        int color = pickColor(popup.colorPopup.colorPicker);
        // The frame is the parent of the cell image, and the picked colour becomes that parent's
        // background.
        assertEquals(color, colorOf((View) cellImage(0).getParent()));
    }

    @Test
    public void stickerIsAddedMovedScaledRotatedAndRemoved() throws Exception {
        activity.findViewById(R.id.btn_save).performClick();
        tapItem((RecyclerView) activity.findViewById(R.id.sticker_list), 0);
        // The sticker loads asynchronously, hence the wait for exactly one child.
        waitFor(() -> activity.stickerRoot.getChildCount() == 1);
        StickerView sticker = (StickerView) activity.stickerRoot.getChildAt(0);

        // Dragging from (10,10) to (60,40) moves the sticker by (50,30). A press that moves ends
        // without opening a popup, unlike the still tap below.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_MOVE, 60, 40);
        touch(sticker, MotionEvent.ACTION_UP, 60, 40);
        assertEquals(50, sticker.getTranslationX(), 0);
        assertEquals(30, sticker.getTranslationY(), 0);
        assertTrue(sticker.popupWindow == null);

        // Read as two pointers, one at the origin and one moving from (100,0) to (0,200), the span
        // doubles and turns by 90 degrees, which matches the scale and rotation asserted.
        Screens.pinch(sticker, new float[]{0, 0, 100, 0}, new float[]{0, 0, 0, 200});
        assertEquals(2, sticker.getScaleX(), 0.001);
        assertEquals(90, sticker.getRotation(), 0.001);

        // A still tap opens the popup, and its remove entry takes the view out of stickerRoot.
        tap(sticker);
        assertTrue(sticker.popupWindow.isShowing());
        sticker.popupWindow.getContentView().findViewById(R.id.popup_remove).performClick();
        assertEquals(0, activity.stickerRoot.getChildCount());
    }

    @Test
    public void textStickerTakesTheTextAndColourAndEmptyTextOnlyToasts() {
        activity.findViewById(R.id.btn_save).performClick();
        // The colour is picked before adding, so the new sticker takes the current colour of
        // collage_text_color.
        int color = pickColor(activity.findViewById(R.id.collage_text_color));
        ((EditText) activity.findViewById(R.id.text)).setText("Hello");
        activity.findViewById(R.id.collage_add_text).performClick();
        StickerTextView sticker = (StickerTextView) activity.stickerRoot.getChildAt(0);
        assertEquals("Hello", sticker.getText().toString());
        assertEquals(color, sticker.getCurrentTextColor());
        // Adding clears the field, so the second click meets empty text: it adds no child and
        // shows the toast_text_empty toast.
        assertEquals("", ((TextView) activity.findViewById(R.id.text)).getText().toString());

        activity.findViewById(R.id.collage_add_text).performClick();
        assertEquals(1, activity.stickerRoot.getChildCount());
        assertEquals(activity.getString(R.string.toast_text_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesThePngAndSharesIt() throws Exception {
        activity.findViewById(R.id.sticker_collage_save).performClick();
        // The PNG is expected under Pictures/livepipcamera with the file name held in
        // activity.photoPath.
        File png = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "livepipcamera/" + activity.photoPath);
        // Both the save future and the loading dialog must finish before the file size is checked.
        waitFor(() -> activity.saveFuture.isDone() && !activity.loadingDialog.isShowing());
        assertTrue(png.length() > 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        while (!Intent.ACTION_SEND.equals(share.getAction())) share = shadowOf(activity).getNextStartedActivity();
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri from the app's FileProvider authority rather than a file
        // Uri.
        assertEquals("content", uri.getScheme());
        assertEquals("com.solmetor.rotatecamera.fileProvider", uri.getAuthority());
    }

    @Test
    public void backWithContentAsksAndOkSavesThenFinishes() throws Exception {
        // A picked photo counts as content, so the back key opens exitDialog instead of finishing.
        pickPhoto(2, 0);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.findViewById(R.id.dialog_confirm_ok).performClick();
        // OK saves and only then finishes, so the test waits for isFinishing before checking the
        // toast and the file.
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.save_photo_message_success), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "livepipcamera/" + activity.photoPath).exists());
    }

    @Test
    public void backWithContentAndCancelFinishesWithoutSaving() throws Exception {
        pickPhoto(2, 0);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.exitDialog.findViewById(R.id.dialog_confirm_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancel finishes at once and never starts a save, so saveFuture stays null.
        assertTrue(activity.saveFuture == null);
    }

    @Test
    public void backWithNothingFinishesAtOnce() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Passes when no dialog was ever made or when the latest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
