/*
 * Walks CameraActivity through one session: take a photo, retake it, toggle flash, switch to the
 * front camera, take again and use it, checking button visibility, the saved file and the returned
 * result.
 */
package com.solmetor.rotatecamera.activity;

import static com.solmetor.rotatecamera.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.cameraview.CameraView;
import com.solmetor.rotatecamera.R;

import common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Test
    public void takeRetakeFlashSwitchAndUse() throws Exception {
        CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
        View take = activity.findViewById(R.id.button_take_photo);
        View retake = activity.findViewById(R.id.button_retake);
        View use = activity.findViewById(R.id.button_use_photo);
        assertTrue(take.isEnabled());

        take.performClick();
        // The photo arrives later, so the looper is idled until retake shows instead of checking
        // right after the click.
        waitFor(() -> retake.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, use.getVisibility());
        assertEquals(View.GONE, take.getVisibility());
        File photo = new File(activity.photoPath);
        byte[] jpeg = Files.readAllBytes(photo.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file holds a JPEG and not another
        // format.
        assertEquals((byte) 0xff, jpeg[0]);
        assertEquals((byte) 0xd8, jpeg[1]);

        retake.performClick();
        // Retake deletes the file and swaps the take button back in.
        assertFalse(photo.exists());
        assertEquals(View.VISIBLE, take.getVisibility());
        assertEquals(View.GONE, retake.getVisibility());

        View flash = activity.findViewById(R.id.camera_flash);
        flash.performClick();
        // One click turns the torch on and marks the button activated; the second click only
        // checks that the mark goes away.
        assertEquals(CameraView.FLASH_TORCH, activity.flashMode);
        assertTrue(flash.isActivated());
        flash.performClick();
        assertFalse(flash.isActivated());
        activity.findViewById(R.id.button_switch_camera).performClick();
        assertEquals(CameraView.FACING_FRONT, activity.facing);

        take.performClick();
        waitFor(() -> use.getVisibility() == View.VISIBLE);
        use.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the photo path under Constants.EXTRA_PATH, the same path the activity
        // kept, and the file is not empty.
        String path = shadowOf(activity).getResultIntent().getStringExtra(Constants.EXTRA_PATH);
        assertEquals(activity.photoPath, path);
        assertTrue(new File(path).length() > 0);
    }
}
