/*
 * Action menu popped up over an image view. It can launch the camera screen, open the gallery
 * picker, or open a filter or background-color popup. The filter and color popups are created on
 * first use and then reused, so their slider and color state persists between openings. Showing
 * the menu hides the filter entry when the anchor has no bitmap.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.activity.CameraActivity;

import common.util.Utils;

public class ActionPopup extends BasePopup {

    /**
     * Created lazily on the first filter tap; the gallery action resets its sliders and cached
     * source.
     */
    public FilterPopup filterPopup;
    public ColorPickerPopup colorPopup;

    public ActionPopup(Activity activity,Context context, View view) {
        super(activity, context, view, R.layout.popup_collage_action);
        findView(R.id.popup_camera).setOnClickListener(this);
        findView(R.id.popup_image).setOnClickListener(this);
        findView(R.id.popup_filter).setOnClickListener(this);
        findView(R.id.popup_color).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The menu closes before any action runs, whichever entry was tapped.
        dismiss();
        switch (view.getId()) {
            case R.id.popup_camera:
                try {
                    // Request code 2 marks the camera result for the activity's onActivityResult;
                    // the gallery picker uses 1.
                    this.activity.startActivityForResult(new Intent(this.activity, CameraActivity.class), 2);
                    break;
                } catch ( Exception e) {
                    e.printStackTrace();
                    break;
                }
            case R.id.popup_image:
                try {
                    try {
                        this.activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A new image is coming, so the filter starts over from it.
                    if (this.filterPopup != null) {
                        // Clearing the cached source makes the next slider drag capture the newly
                        // shown image. Scale and saturation at 100 map to a factor of 1.0 in
                        // FilterSeekBarListener.
                        this.filterPopup.sourceBitmap = null;
                        this.filterPopup.rotateSeekBar.setProgress(0);
                        this.filterPopup.scaleSeekBar.setProgress(100);
                        this.filterPopup.saturationSeekBar.setProgress(100);
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case R.id.popup_filter:
                if (this.filterPopup == null) {
                    this.filterPopup = new FilterPopup(activity, context, anchor);
                }
                this.filterPopup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.popup_color:
                if (this.colorPopup == null) {
                    this.colorPopup = new ColorPickerPopup(activity, context);
                }
                // The color popup is anchored to the image's parent, so picked colors paint the
                // parent's background.
                this.colorPopup.showAtAnchor((View) this.anchor.getParent());
                break;
        }
    }

    // The filter entry is only offered when the anchor shows a bitmap.
    @Override
    public void showAtLocation(View anchor2, int gravity, int x, int y) {
        // The anchor must be an ImageView here, or the cast throws.
        findView(R.id.popup_filter).setVisibility(Utils.getBitmap((ImageView) anchor2) == null ? View.GONE : View.VISIBLE);
        super.showAtLocation(anchor2, gravity, x, y);
    }
}
