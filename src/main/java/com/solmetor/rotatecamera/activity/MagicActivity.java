/*
 * Runs the picture-in-picture collage editor on top of BaseCollageActivity: onCreate sets its
 * layout, sizes the container to a square as wide as the screen, fills a three-column grid from
 * the pips/icons assets, and starts loading a placeholder bitmap and the adapter's default model.
 * Taps on the grid go to MagicItemClickListener, and runLoadPipAsync lets outside code start
 * MagicLoadMatteRunnable on Constants.EXECUTOR. A photo returned from another screen is decoded
 * off the UI thread by MagicDecodeRunnable while the loading dialog shows, and fitImage sizes the
 * photo view. The tab buttons switch between the list, sticker and text panels.
 */
package com.solmetor.rotatecamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import app.adapter.PipAdapter;
import app.callback.MagicDecodeRunnable;
import app.callback.MagicItemClickListener;
import app.callback.MagicLoadListener;
import app.callback.MagicLoadMatteRunnable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.aod.libs.view.InterestView;
import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.view.ExchangeImageView;
import com.solmetor.rotatecamera.view.PicInPicView;

import common.Constants;
import common.util.PathUtils;
import common.util.Utils;

import java.io.File;

public class MagicActivity extends BaseCollageActivity {

    public PipAdapter pipAdapter;

    public PicInPicView pipView;

    public ExchangeImageView exchangeImageView;

    /**
     * getPipBitmap
     *
     * @param model model
     */
    public final void loadPipAsync(int model) {
        // The task runs on the shared executor; its Future is not stored, so onDestroy does not
        // cancel it.
        Constants.EXECUTOR.submit(new MagicLoadMatteRunnable(this, model));
    }

    /**
     * showPanel
     *
     * @param tabId tab
     */
    public final void showPanel(int tabId) {
        try {
            // An id missing from the layout leaves everything as it is. Exactly one of the three
            // panels ends up visible, and the panel area slides in only when it was hidden, so
            // switching tabs does not replay the animation.
            if (findViewById(tabId) == null) return;
            findViewById(R.id.panel_list).setVisibility(tabId == R.id.panel_list ? View.VISIBLE : View.GONE);
            findViewById(R.id.panel_sticker).setVisibility(tabId == R.id.panel_sticker ? View.VISIBLE : View.GONE);
            findViewById(R.id.panel_text).setVisibility(tabId == R.id.panel_text ? View.VISIBLE : View.GONE);
            View inputLayout = findViewById(R.id.ll_panel);
            if (inputLayout.getVisibility() != View.VISIBLE) {
                inputLayout.setVisibility(View.VISIBLE);
                inputLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic);

        interestView = (InterestView) findViewById(R.id.interest_view);
        interestView.start();

        try {
            findViewById(R.id.collage_tab_list).setOnClickListener(this);
            findViewById(R.id.collage_tab_sticker).setOnClickListener(this);
            findViewById(R.id.collage_tab_text).setOnClickListener(this);
            pipView = (PicInPicView) findViewById(R.id.collage_pip_view);
            View container = findViewById(R.id.sticker_collage_container);
            // Square container as wide as the screen, e.g. 1080 by 1080 pixels on a
            // 1080-pixel-wide display; fitImage compares against this width.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    displayMetrics.widthPixels, displayMetrics.widthPixels);
            container.setLayoutParams(params);
            RecyclerView pipRecycler = (RecyclerView) findViewById(R.id.collage_list);
            pipRecycler.setAdapter(pipAdapter = new PipAdapter(context));
            pipAdapter.itemClickListener = new MagicItemClickListener(this);
            // Vertical and horizontal dividers together draw lines between the rows and columns of
            // the three-column grid.
            pipRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            pipRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
            pipRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            exchangeImageView = (ExchangeImageView) findViewById(R.id.collage_photo);
            exchangeImageView.setup(this, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Names are listed relative to pips/icons, so the folder is prefixed again; a failed
            // listing is logged and leaves the grid empty.
            String[] images = getAssets().list("pips/icons");
            for (String image : images) {
                pipAdapter.add(PathUtils.assetUri("pips/icons/" + image));
            }
            pipAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The placeholder bitmap is loaded with no target; MagicLoadListener receives the result.
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        builder.load(PathUtils.assetUri("empty_img.png"));
        builder.listener(new MagicLoadListener(this));
        builder.submit();

        // Loads the model at the adapter's default position without waiting for a tap.
        loadPipAsync(pipAdapter.defaultPosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // Request code 1 resolves the returned content URI to a file path through Utils.getPath,
        // code 2 reads the path CameraActivity put under EXTRA_PATH, and any other code gives null
        // and returns below.
        String path = requestCode == 1
                ? Utils.getPath(context, data.getData()) : requestCode == 2
                ? data.getStringExtra(Constants.EXTRA_PATH) : null;
        if (TextUtils.isEmpty(path)) return;
        Uri uri = Uri.fromFile(new File(path));
        if (uri == null) return;
        showDialog();
        // The decode Future is stored in saveFuture, the same field the save action uses, so
        // onDestroy cancels whichever task was submitted last.
        saveFuture = Constants.EXECUTOR.submit(new MagicDecodeRunnable(this, uri));
    }

    @Override
    public void onClick(View v) {
        // Shared buttons are handled by the base first; this switch adds only the tab ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.collage_tab_list:
                showPanel(R.id.panel_list);
                break;
            case R.id.collage_tab_sticker:
                showPanel(R.id.panel_sticker);
                break;
            case R.id.collage_tab_text:
                showPanel(R.id.panel_text);
                break;
        }
    }

    @Override
    public String getPrefKey() {
        return "";
    }

    /**
     * fitImage
     *
     * @param src src
     */
    public final void fitImage(Bitmap src) {
        FrameLayout.LayoutParams layoutParams;
        // Both sides are compared with the square container's side: an 800 by 600 bitmap on a
        // 1080-wide screen fills the container (-1 is MATCH_PARENT), while 2000 by 1500 keeps its
        // own size. Either way the view is centred.
        if (src.getWidth() < displayMetrics.widthPixels && src.getHeight() < displayMetrics.widthPixels) {
            layoutParams = new FrameLayout.LayoutParams(-1, -1);
        } else {
            layoutParams = new FrameLayout.LayoutParams(src.getWidth(), src.getHeight());
        }
        layoutParams.gravity = Gravity.CENTER;
        exchangeImageView.setLayoutParams(layoutParams);
    }

    /**
     * Static entry point for code outside the activity.
     */
    public static void runLoadPipAsync(MagicActivity magicActivity, int modelIndex) {
        magicActivity.loadPipAsync(modelIndex);
    }

    public static void runFitImage(MagicActivity magicActivity, Bitmap bitmap){ magicActivity.fitImage(bitmap); }

}
