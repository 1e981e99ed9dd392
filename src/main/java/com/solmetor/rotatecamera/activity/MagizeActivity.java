/*
 * Runs the template collage editor on top of BaseCollageActivity. onCreate sizes the container to
 * the screen width with a height of 19/14 of that width, lists the .png files at the asset root as
 * templates in a two-column grid whose taps go to MagizeItemClickListener, and shows the first
 * template in imageView. A photo returned from another screen is loaded through Glide as a bitmap
 * and handed to MagizeLoadListener, and fitImage, also reachable through runFitImage, sizes the
 * photo view against the container. The reset button clears stickers, photo and selection and
 * picks a new output name, and the tabs switch panels as in MagicActivity.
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
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.adapter.ImageAdapter;
import app.callback.MagizeItemClickListener;
import app.callback.MagizeLoadListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.aod.libs.view.InterestView;
import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.view.ExchangeImageView;

import common.Constants;
import common.util.PathUtils;
import common.util.Utils;

import java.io.File;

public class MagizeActivity extends BaseCollageActivity {

    public ImageAdapter imageAdapter;

    public ExchangeImageView exchangeImageView;

    public int screenWidth;

    /**
     * container height, 14:19 to the screen width
     */
    public int targetHeight;

    public ImageView imageView;

    /**
     * showPanel
     *
     * @param tabId tab
     */
    public final void showPanel(int tabId) {
        // Same rules as in MagicActivity: unknown ids are ignored, one panel stays visible and the
        // panel area slides in only when it was hidden.
        try {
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
        setContentView(R.layout.activity_magize);

        interestView = (InterestView) findViewById(R.id.interest_view);
        interestView.start();

        findViewById(R.id.collage_tab_list).setOnClickListener(this);
        findViewById(R.id.collage_tab_sticker).setOnClickListener(this);
        findViewById(R.id.collage_tab_text).setOnClickListener(this);
        findViewById(R.id.magize_reset).setOnClickListener(this);

        exchangeImageView = (ExchangeImageView) findViewById(R.id.collage_photo);
        exchangeImageView.setup(this, 0, null);
        screenWidth = displayMetrics.widthPixels;
        // Computed in float, then truncated: a 1080-pixel width gives 1080 × 19 / 14 = 1465.7,
        // stored as 1465.
        targetHeight = (int) (1.0f * screenWidth * 19 / 14);
        // fitImage compares the photo against these two values.
        FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(screenWidth, targetHeight);
        findViewById(R.id.sticker_collage_container).setLayoutParams(imgLayoutParams);

        RecyclerView templateRecycler = (RecyclerView) findViewById(R.id.collage_list);
        // Two templates per row.
        templateRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        templateRecycler.setAdapter(imageAdapter = new ImageAdapter(context));
        templateRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        imageAdapter.itemClickListener = new MagizeItemClickListener(this);

        try {
            String[] images = getAssets().list("");
            // Cleared before refilling; the listed names are relative to the asset root.
            imageAdapter.clear();
            for (String image : images) {
                // Folders and other files of the asset root are no templates.
                if (!image.endsWith(".png")) continue;
                imageAdapter.add(PathUtils.assetUri("" + image));
            }
            imageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageView = (ImageView) findViewById(R.id.magize_template);
        // An empty or failed listing leaves the template view blank.
        if (imageAdapter.getItemCount() > 0) {
            Glide.with(context)
                    .load((Uri) imageAdapter.getItem(0))
                    .into(imageView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes match MagicActivity: 1 resolves a content URI through Utils.getPath, 2 takes the
        // camera path from EXTRA_PATH, and any other gives null.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        String path = requestCode == 1
                ? Utils.getPath(context, data.getData()) : requestCode == 2
                ? data.getStringExtra(Constants.EXTRA_PATH) : null;

        try {
            // Unlike MagicActivity, no dialog is shown and nothing is stored in saveFuture; Glide
            // decodes the file and MagizeLoadListener receives the bitmap.
            if (TextUtils.isEmpty(path)) return;
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            builder.load(new File(path));
            builder.listener(new MagizeLoadListener(this));
            builder.submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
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
            case R.id.magize_reset:
                // Removes every sticker, clears the photo and the template selection, redraws the
                // grid and generates a new photoPath so the next save gets a fresh name.
                stickerRoot.removeAllViews();
                exchangeImageView.setImageBitmap(null);
                imageAdapter.selectedPath = null;
                imageAdapter.notifyDataSetChanged();
                generatePhotoPath();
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
        // Null is ignored. A 1000 by 1200 bitmap on a 1080-wide screen (target height 1465) is
        // inside both limits and fills the container; 1200 by 900 is wider, so the view takes 1200
        // by 900. No gravity is set here, unlike MagicActivity.
        if (src == null) return;
        try {
            FrameLayout.LayoutParams layoutParams;
            if (src.getWidth() < screenWidth && src.getHeight() < targetHeight) {
                layoutParams = new FrameLayout.LayoutParams(-1, -1);
            } else {
                layoutParams = new FrameLayout.LayoutParams(src.getWidth(), src.getHeight());
            }
            exchangeImageView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point for code outside the activity.
     */
    public static void runFitImage(MagizeActivity magizeActivity, Bitmap bitmap) {
        magizeActivity.fitImage(bitmap);
    }

}
