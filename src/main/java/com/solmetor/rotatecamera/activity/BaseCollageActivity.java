/*
 * Provides the editing flow shared by the collage screens: subclasses call setContentView in
 * onCreate, and the first onStart then wires the common buttons, the sticker grid filled from the
 * stickers asset folder, the text input and the color picker. Text typed by the user becomes a
 * StickerTextView in stickerRoot, tinted with the picker's color, and sticker images are fetched
 * as bitmaps through Glide. Saving flags resumeScheduled for BaseActivity, shows the loading
 * dialog and runs ImageSaveRunnable on Constants.EXECUTOR, keeping its Future so onDestroy can
 * cancel it. A first-use hint is shown until tapped, tracked under the key from getPrefKey.
 */
package com.solmetor.rotatecamera.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.adapter.StickerAdapter;
import app.callback.BaseCollageAnimatorListener;
import app.callback.BaseCollageAnimatorUpdate;
import app.callback.BaseCollageColorListener;
import app.callback.BaseCollageDialogCallback;
import app.callback.BaseCollageItemClickListener;
import app.callback.BaseCollageTouchListener;
import app.callback.HideViewRunnable;
import app.callback.ImageSaveRunnable;
import app.callback.StickerLoadListener;
import app.dialog.ConfirmDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.github.mata1.simpledroidcolorpicker.pickers.CircleColorPicker;
import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.view.StickerRootRootView;
import com.solmetor.rotatecamera.view.StickerTextView;

import common.Constants;
import common.util.PathUtils;
import common.util.Utils;

import java.util.concurrent.Future;

public class BaseCollageActivity extends BaseActivity {
    /**
     * stickerRoot
     */
    public StickerRootRootView stickerRoot;
    /**
     * colorPicker
     */
    public CircleColorPicker colorPicker;

    public EditText textInput;

    public ConfirmDialog exitDialog;

    public FrameLayout.LayoutParams textLayoutParams;

    public String photoPath;

    public Future saveFuture;

    public ValueAnimator hintAnimator;

    public Runnable hintRunnable = new HideViewRunnable(this);

    /**
     * initialized
     */
    public boolean initialized;

    public StickerAdapter stickerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every new editor instance gets its own output file name.
        generatePhotoPath();
    }

    /**
     * generatePhotoPath
     */
    public final void generatePhotoPath() {
        // The name from PathUtils gets a .png suffix; MagizeActivity calls this again on reset so
        // the next save does not reuse the name.
        photoPath = PathUtils.generateName() + ".png";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; only the first event of a press opens the exit dialog, so
        // holding the key does not reopen it on each repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出
     */
    public void showExitDialog() {
        if (exitDialog == null) {
            // Built once with a callback bound to this activity and shown again on later requests.
            exitDialog = new ConfirmDialog(context, new BaseCollageDialogCallback(this));
        }
        exitDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // onStart runs on every return to the screen, so the wiring is guarded to happen once;
            // it relies on the subclass layout already set in onCreate. An exception partway is
            // logged and still leaves the flag set, so the remaining steps are not tried again.
            // requestPermissions below runs on every start.
            if (!initialized) {
                initialized = true;
                findViewById(R.id.collage_back).setOnClickListener(this);
                findViewById(R.id.collage_text_done).setOnClickListener(this);
                findViewById(R.id.collage_add_text).setOnClickListener(this);
                findViewById(R.id.sticker_collage_save).setOnClickListener(this);
                findViewById(R.id.ll_panel).setOnTouchListener(new BaseCollageTouchListener(this));

                stickerRoot = (StickerRootRootView) findViewById(R.id.sticker_root);
                RecyclerView stickerRecycler = (RecyclerView) findViewById(R.id.sticker_list);
                stickerRecycler.setAdapter(stickerAdapter = new StickerAdapter(context));
                stickerAdapter.itemClickListener = new BaseCollageItemClickListener(this);
                // Stickers are laid out four per row.
                stickerRecycler.setLayoutManager(new GridLayoutManager(context, 4));
                loadStickers();
                colorPicker = (CircleColorPicker) findViewById(R.id.collage_text_color);
                textInput = (EditText) findViewById(R.id.text);
                colorPicker.setOnColorChangedListener(new BaseCollageColorListener(this));

                showHint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestPermissions();
    }

    /**
     * 提示
     */
    public final void showHint() {
        try {
            SharedPreferences sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            // The hint is skipped once a nonzero value is stored under the key; a missing entry
            // reads as 0, and tapping the hint stores 1.
            if (sp.getInt(getPrefKey(), 0) != 0) return;
            findViewById(R.id.collage_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.collage_hint).setOnClickListener(this);
            // Animates from 0 to 1 over 200 ms after a 500 ms delay; the repeat count stays at its
            // default of 0, so it plays once despite the restart mode.
            hintAnimator = ValueAnimator.ofFloat(0f, 1f);
            hintAnimator.addUpdateListener(new BaseCollageAnimatorUpdate(this));
            hintAnimator.addListener(new BaseCollageAnimatorListener(this));
            hintAnimator.setDuration(200);
            hintAnimator.setInterpolator(new AccelerateInterpolator());
            hintAnimator.setRepeatMode(ValueAnimator.RESTART);
            hintAnimator.setStartDelay(500);
            hintAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载贴图
     */
    public final void loadStickers() {
        try {
            // Cleared first so repeated calls do not duplicate entries. AssetManager.list returns
            // bare names, so the folder prefix is added back for each URI.
            stickerAdapter.items.clear();
            String[] images = getAssets().list("stickers");
            for (String image : images) {
                stickerAdapter.add(PathUtils.assetUri("stickers/" + image));
            }
            stickerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * addStickerText
     *
     * @param str str
     */
    public final void addStickerText(String str) {
        // Null or empty text adds nothing.
        if (TextUtils.isEmpty(str)) return;
        StickerTextView timeStamp = new StickerTextView(context);
        timeStamp.setText(str);
        timeStamp.setTextColor(colorPicker.getColor());
        // One layout params object, sized from dimension resources and centred, is created on
        // first use and shared by every text sticker.
        if (textLayoutParams == null) {
            int width = resources.getDimensionPixelSize(R.dimen.text_sticker_width);
            int height = resources.getDimensionPixelOffset(R.dimen.text_sticker_height);
            textLayoutParams = new FrameLayout.LayoutParams(width, height);
            textLayoutParams.gravity = Gravity.CENTER;
        }
        stickerRoot.addView(timeStamp, textLayoutParams);
        // Brings the new sticker above the ones added earlier.
        timeStamp.bringToFront();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collage_back:
                showExitDialog();
                break;
            case R.id.collage_add_text: {
                // Empty input only shows a toast. Otherwise the sticker is added, the field
                // cleared, and the text_done branch reused to hide the keyboard.
                String str = textInput.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    Utils.toast(R.string.toast_text_empty);
                } else {
                    addStickerText(str);
                    textInput.setText("");
                    onClick(findViewById(R.id.collage_text_done));
                }
                break;
            }
            case R.id.collage_text_done:
                try {
                    // Hides the keyboard from whichever view has focus; with nothing focused no
                    // call is made. hintRunnable is posted 100 ms later in either case.
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView = getCurrentFocus();
                    if (focusView != null) {
                        inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.postDelayed(hintRunnable, 100);
                break;
            case R.id.collage_hint:
                try {
                    // Stops the hint animation without running its listeners, hides the hint and
                    // stores 1 so showHint skips it on later launches.
                    cancelAnimator(hintAnimator);
                    v.setVisibility(View.GONE);
                    SharedPreferences sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    sp.edit().putInt(getPrefKey(), 1).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.sticker_collage_save: {
                // resumeScheduled makes the next onRestart post the refresh task. stickerRoot is
                // prepared on the UI thread before the save task is submitted, and the Future is
                // kept for cancellation in onDestroy.
                resumeScheduled = true;
                showDialog();
                stickerRoot.prepareForSave();
                saveFuture = Constants.EXECUTOR.submit(new ImageSaveRunnable(this));
                break;
            }
        }
    }

    /**
     * Subclasses override this to give the key under which showHint and the hint click keep their
     * state.
     */
    public String getPrefKey() {
        return null;
    }

    /**
     * 下载贴图
     *
     * @param url url
     */
    public final void loadImage(Uri url) {
        // A null URI is ignored. The request has no target view; the decoded bitmap or the failure
        // goes to StickerLoadListener, and the returned future is not kept.
        if (url == null) return;
        try {
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            builder.load(url);
            builder.listener(new StickerLoadListener(this));
            builder.submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveFuture != null) {
            // Passing true interrupts a save still running on the executor; a save not yet started
            // will not run.
            saveFuture.cancel(true);
        }
        cancelAnimator(hintAnimator);
    }
}
