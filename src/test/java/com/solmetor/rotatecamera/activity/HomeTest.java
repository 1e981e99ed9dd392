/*
 * Robolectric tests of MainActivity. Its three tiles each start an editor activity and set
 * resumeScheduled. Back needs two presses within a time window to exit. At start it asks for four
 * permissions under request code 1, and Utils.onRequestPermissionsResult routes a full grant of
 * that code back into the activity.
 */
package com.solmetor.rotatecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.KeyEvent;

import common.util.Utils;

import com.solmetor.rotatecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * setupActivity creates, starts and resumes the activity; JUnit makes a new test instance per
     * test, so each test gets its own activity.
     */
    private final MainActivity home = Robolectric.setupActivity(MainActivity.class);

    private boolean back() {
        return home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void eachTileOpensItsEditor() {
        int[] tiles = {R.id.ll_main_collage, R.id.ll_main_mirror, R.id.ll_main_grid};
        Class<?>[] editors = {StickersCollageActivity.class, MagicActivity.class, MagizeActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Cleared before each click, so the assert below proves this click set it.
            home.resumeScheduled = false;
            home.findViewById(tiles[i]).performClick();
            assertEquals(editors[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(home.resumeScheduled);
        }
    }

    @Test
    public void backOnceToastsTwiceWithinTheWindowExits() {
        assertTrue(back());
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.toast_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(back());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAfterTheWindowOnlyRestartsIt() {
        // A press 1600 ms after the last one is outside the window: it must not finish, and it
        // stores the new press time, which the assert checks is under 1000 ms old.
        home.lastBackPressTime = System.currentTimeMillis() - 1600;
        back();
        assertFalse(home.isFinishing());
        assertTrue(System.currentTimeMillis() - home.lastBackPressTime < 1000);
    }

    @Test
    public void startAsksForThePermissionsAndAGrantRunsTheAnnotatedRequest() {
        // The request made during setup, which the activity asks for on its own.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(4, request.requestedPermissions.length);

        String[] perms = request.requestedPermissions;
        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        MainActivity created = Robolectric.buildActivity(MainActivity.class).create().get();
        // Code 1 with one denial and code 2 with a full grant must both leave the created activity
        // without a new permission request.
        Utils.onRequestPermissionsResult(1, perms, new int[]{granted, granted, granted, denied}, new Object[]{created});
        Utils.onRequestPermissionsResult(2, perms, new int[]{granted, granted, granted, granted}, new Object[]{created});
        assertNull(shadowOf(created).getLastRequestedPermission());
        // all granted for code 1: the @AfterPermissionGranted(1) requestPermissions runs and asks again
        Utils.onRequestPermissionsResult(1, perms, new int[]{granted, granted, granted, granted}, new Object[]{created});
        assertEquals(1, shadowOf(created).getLastRequestedPermission().requestCode);
    }
}
