/*
 * Collage editor: a square GridLayout is split into cells by the chosen layout style, and each
 * cell holds an ExchangeImageView. The photo for each cell is kept in photoPaths under the cell
 * index. Showing a cell's popup records selectedIndex, and the picked photo arrives in
 * onActivityResult and is loaded into that cell through Glide. A style change runs setLayoutStyle,
 * which rebuilds the cells in populateGrid and then applies padding and backgroundColor in
 * applyStyle. A bottom panel switches between the grid, background, border and save tools.
 */
package com.solmetor.rotatecamera.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.aod.libs.view.InterestView;
import com.github.mata1.simpledroidcolorpicker.pickers.CircleColorPicker;
import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.view.ExchangeImageView;
import com.photo.app.adapter.CollageStyleAdapter;
import app.callback.BaseCollageDialogCallback;
import app.callback.StickerImageLoadListener;
import app.callback.StickersCollageListener;
import app.callback.StickersOpacityListener;
import app.callback.StickersSeekBarListener;
import app.callback.StickersSelectListener;
import app.dialog.ConfirmDialog;
import com.photo.app.listener.CollageItemListener;

import common.Constants;
import common.adapter.BaseRecyclerAdapter;
import common.util.Utils;

import java.io.File;

public class StickersCollageActivity extends BaseCollageActivity {

    public GridLayout gridLayout; // 拼图
    public CircleColorPicker backgroundColorPicker; // 颜色选择器
    public CollageStyleAdapter adapter; // 拼图样式adapter
    /**
     * Cell index whose photo is being replaced. ExchangeImageView.showPopup writes it, and it is
     * read when the picker result arrives.
     */
    public int selectedIndex; // 选中的index
    public int backgroundColor; // 格子背景色
    /**
     * Padding in pixels set on every cell. The grid background shows in that gap, so adjacent
     * cells end up 2 × padding apart.
     */
    public int padding = 5; // 格子边框
    /**
     * Photo file path per cell index. It is not cleared on a style change, so photos at indices
     * beyond the new cell count reappear when a larger layout is chosen again.
     */
    public SparseArray<String> photoPaths = new SparseArray<>();

    // 拼图布局
    public int layoutStyle = R.drawable.layout_style_0;

    @Override
    public String getPrefKey() {
        return "a";
    }

    // 点击监听
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_grid:
                showPanel(R.id.ll_grid);
                break;
            case R.id.btn_background:
                showPanel(R.id.ll_background);
                break;
            case R.id.btn_border:
                showPanel(R.id.ll_border);
                break;
            case R.id.btn_save:
                showPanel(R.id.ll_save);
                break;
            case R.id.btn_reset:
                // Paths are cleared before the rebuild so the new cells come up empty.
                this.photoPaths.clear();
                this.setLayoutStyle(this.layoutStyle);
                // Removes every view added on top of the collage.
                this.stickerRoot.removeAllViews();
                this.generatePhotoPath();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_collage);

        findViewById(R.id.btn_grid).setOnClickListener(this);
        findViewById(R.id.btn_background).setOnClickListener(this);
        findViewById(R.id.btn_border).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);

        // 拼图
        gridLayout = (GridLayout) findViewById(R.id.grid_layout);
        backgroundColorPicker = (CircleColorPicker) findViewById(R.id.collager_id_circle_color_picker);

        // 预览区域宽高均为屏幕宽度
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(displayMetrics.widthPixels,
                displayMetrics.widthPixels);
        // Width is used for both sides, so a 1080 px wide screen gives a 1080 × 1080 container.
        findViewById(R.id.sticker_collage_container).setLayoutParams(params);

        // 拼图样式列表
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_styles);
        recyclerView.setAdapter(this.adapter = new CollageStyleAdapter(context));
        // Position 0 is highlighted to match the default layout_style_0 applied below.
        this.adapter.selectedPosition = 0;
        this.adapter.itemClickListener = new StickersSelectListener(this);
        // Four columns put the nine styles in rows of 4, 4 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter.add(Integer.valueOf(R.drawable.layout_style_0));
        adapter.add(Integer.valueOf(R.drawable.layout_style_2_v));
        adapter.add(Integer.valueOf(R.drawable.layout_style_3_v));
        adapter.add(Integer.valueOf(R.drawable.layout_style_2_h));
        adapter.add(Integer.valueOf(R.drawable.layout_style_3_h));
        adapter.add(Integer.valueOf(R.drawable.layout_style_2_2));
        adapter.add(Integer.valueOf(R.drawable.layout_style_2_3));
        adapter.add(Integer.valueOf(R.drawable.layout_style_3_2));
        adapter.add(Integer.valueOf(R.drawable.layout_style_3_3));
        adapter.notifyDataSetChanged();

        // 默认拼图类型: 1张
        this.setLayoutStyle(layoutStyle);

        // 细框宽度，默认5
        SeekBar seekBar = (SeekBar) findViewById(R.id.seek_bar_padding);
        // Starting progress mirrors the default padding of 5, so the bar and the cells agree.
        seekBar.setProgress(padding);
        seekBar.setOnSeekBarChangeListener(new StickersSeekBarListener(this));

        // 拼图颜色选择器
        backgroundColorPicker.setOnColorChangedListener(new StickersOpacityListener(this));

        interestView = (InterestView) findViewById(R.id.interest_view);
        interestView.init();
    }

    // 切换面板
    public final void showPanel(int viewId) {
        try {
            // An id not present in this layout returns early and leaves the panels as they are.
            if (this.findViewById(viewId) == null) {
                return;
            }
            // Only the panel whose id matches stays visible; the others become GONE.
            this.findViewById(R.id.ll_grid).setVisibility(viewId == R.id.ll_grid ? View.VISIBLE : View.GONE);
            this.findViewById(R.id.ll_background).setVisibility(viewId == R.id.ll_background ? View.VISIBLE : View.GONE);
            this.findViewById(R.id.ll_border).setVisibility(viewId == R.id.ll_border ? View.VISIBLE : View.GONE);
            this.findViewById(R.id.ll_save).setVisibility(viewId == R.id.ll_save ? View.VISIBLE : View.GONE);
            View view = this.findViewById(R.id.ll_panel);
            // The slide-in plays only when the container was hidden, so switching between tabs
            // does not replay it.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_in_bottom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 执行刷新格子背景边框
    public static void refreshStyle(StickersCollageActivity instance) {
        // Static entry point that just reapplies the current color and padding.
        instance.applyStyle();
    }

    // 执行刷新格子背景色数据处理
    public final void applyStyle() {
        GridLayout layout = this.gridLayout;
        int color = this.backgroundColor;
        // The grid background is what shows through the cell padding, so it acts as the border
        // color.
        layout.setBackgroundColor(color);

        for (int index = 0; index < this.gridLayout.getChildCount(); ++index) {
            View child = this.gridLayout.getChildAt(index);
            int cellPadding = this.padding;
            // Padding goes on the outer cell frame, insetting the gray frame and image inside it.
            // Example: padding 5 leaves a 5 px band on each side of every cell.
            child.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        }

    }

    // 拼图列表 视图刷新切换图片
    public static void applyLayout(StickersCollageActivity instance, int layoutStyle) {
        // Static wrapper that rebuilds the grid for the given style id.
        instance.setLayoutStyle(layoutStyle);
    }

    // 拼图列表 图片布局 图片填充处理
    public final void setLayoutStyle(int layoutStyle) {
        try {
            // Stored before the rebuild so the reset button can rebuild the same style.
            this.layoutStyle = layoutStyle;
            // Children are removed first so that no child keeps a row or column index beyond the
            // new counts when those shrink.
            this.gridLayout.removeAllViews();
            // An id not matched below keeps the previous row and column counts, for example 2
            // columns × 3 rows for layout_style_2_3 giving 6 cells.
            switch (layoutStyle) {
                case R.drawable.layout_style_0:// 1张
                    this.gridLayout.setColumnCount(1);
                    this.gridLayout.setRowCount(1);
                    break;
                case R.drawable.layout_style_2_v:// 2张上下
                    this.gridLayout.setColumnCount(1);
                    this.gridLayout.setRowCount(2);
                    break;
                case R.drawable.layout_style_3_v:// 3张上下
                    this.gridLayout.setColumnCount(1);
                    this.gridLayout.setRowCount(3);
                    break;
                case R.drawable.layout_style_2_h:// 2张左右
                    this.gridLayout.setColumnCount(2);
                    this.gridLayout.setRowCount(1);
                    break;
                case R.drawable.layout_style_3_h:// 3张左右
                    this.gridLayout.setColumnCount(3);
                    this.gridLayout.setRowCount(1);
                    break;
                case R.drawable.layout_style_2_2:// 4张
                    this.gridLayout.setColumnCount(2);
                    this.gridLayout.setRowCount(2);
                    break;
                case R.drawable.layout_style_2_3:// 6张
                    this.gridLayout.setColumnCount(2);
                    this.gridLayout.setRowCount(3);
                    break;
                case R.drawable.layout_style_3_2:// 6张
                    this.gridLayout.setColumnCount(3);
                    this.gridLayout.setRowCount(2);
                    break;
                case R.drawable.layout_style_3_3:// 9张
                    this.gridLayout.setColumnCount(3);
                    this.gridLayout.setRowCount(3);
            }
            // 格子数量
            this.populateGrid(this.gridLayout.getRowCount() * this.gridLayout.getColumnCount());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 按格子数量创建格子，并加载已选的图片
    public final void populateGrid(int size) {
        // A zero or negative count builds nothing and also skips applyStyle.
        if (size <= 0) {
            return;
        }
        float layoutWidth = (float) this.gridLayout.getWidth();
        int layoutRows = this.gridLayout.getRowCount();
        int layoutColumn = this.gridLayout.getColumnCount();
        // Cell sizes divide the grid width, which is 0 before the first layout pass; a single
        // column or row uses -1 (MATCH_PARENT) instead. Height also divides the width because the
        // container is square. Example: width 1080 with 3 columns and 2 rows gives 360 × 540
        // cells.
        int imgWidth = (int) (layoutColumn == 1 ? -1 : layoutWidth / (float) layoutColumn);
        int imgHeight = (int) (layoutRows == 1 ? -1 : layoutWidth / (float) layoutRows);
        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(imgWidth, imgHeight);
        // Makes the image fill its gray frame.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);

        for (int index = 0; index < size; ++index) {
            FrameLayout collageItem = new FrameLayout(this.context);
            // Splitting lets touches on different child views be handled at once.
            collageItem.setMotionEventSplittingEnabled(true);
            this.gridLayout.addView(collageItem, imgParams);
            FrameLayout border = new FrameLayout(this.context);
            border.setBackgroundColor(Color.parseColor("#aaaaaa"));
            border.setMotionEventSplittingEnabled(true);
            // Nesting is cell frame, then gray frame, then image; onActivityResult walks the same
            // two levels to find the image.
            collageItem.addView(border, imgParams);
            ExchangeImageView image = new ExchangeImageView(this.context);
            // The index ties this view to its key in photoPaths and to selectedIndex.
            image.setup(this, index, this.gridItemListener);
            String path = this.photoPaths.get(index);
            // Only cells with a stored path get a photo; the others show just the gray frame.
            if (!TextUtils.isEmpty(path)) {
                this.loadImage(image, Uri.fromFile(new File(path)));
            }

            border.addView(image, layoutParams);
        }

        // New cells get the current padding and background color.
        this.applyStyle();
    }

    // 处理选图结果：1 返回图片 Uri，2 返回图片路径
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            String path = null;
            switch (requestCode) {
                // Code 1 returns a content Uri that Utils.getPath turns into a file path; code 2
                // returns the path itself as an extra.
                case 1:
                    path = Utils.getPath(this.context, intent.getData());
                    break;
                case 2:
                    path = intent.getStringExtra(Constants.EXTRA_PATH);
                    break;
            }

            try {
                // Unknown request codes leave path null, and a null or empty path stops here.
                if (TextUtils.isEmpty(path)) {
                    return;
                }

                ViewGroup cell = (ViewGroup) this.gridLayout.getChildAt(this.selectedIndex);
                // The cell can be missing if the grid was rebuilt with fewer cells after the
                // selection.
                if (cell == null) {
                    return;
                }

                // Reaches the image through the cell and gray frame built in populateGrid; a
                // different nesting would throw and be caught below.
                View child = ((ViewGroup) cell.getChildAt(0)).getChildAt(0);
                ImageView imageView = (ImageView) child;
                // The path is stored so a later rebuild of the grid shows it again.
                this.photoPaths.put(this.selectedIndex, path);
                this.loadImage(imageView, Uri.fromFile(new File(path)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // dialog 对应处理
    @Override
    public void showExitDialog() {
        // Confirmation is asked only when there is something to lose: a chosen photo or a sticker.
        if (this.photoPaths.size() > 0 || this.stickerRoot.getChildCount() > 0) {
            if (this.exitDialog == null) {
                // The dialog is built once and reused on later calls.
                this.exitDialog = new ConfirmDialog(this.context, new BaseCollageDialogCallback(this));
            }

            this.exitDialog.show();
        } else {
            this.finish();
        }

    }

    public final void loadImage(final ImageView imageView, Uri imagePath) {
        if (imageView != null && imagePath != null) {
            try {
                // The bitmap request is submitted without a target, so the result reaches the cell
                // only through StickerImageLoadListener, which is given the image view.
                RequestBuilder requestBuilder = Glide.with(this.context).asBitmap();
                requestBuilder.load(imagePath);
                requestBuilder.listener(new StickerImageLoadListener(this, imageView));
                requestBuilder.submit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 格子点击回调
    public CollageItemListener gridItemListener = new StickersCollageListener(this);
}
