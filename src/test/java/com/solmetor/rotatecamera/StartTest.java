/*
 * Runs each splash class in turn and checks that it stays open for just under a second, then
 * starts MainActivity and finishes itself, and that the home screen shows its collage, mirror and
 * grid tiles.
 */
package com.solmetor.rotatecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solmetor.rotatecamera.activity.MainActivity;
import com.solmetor.rotatecamera.activity.MainFestActivity;
import com.solmetor.rotatecamera.activity.MainFestXActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as the launcher does: App from the manifest, the splash, and after 1 s the home
 * screen. The README's start command runs this test and prints the screen it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeAfterOneSecond() {
        for (Class<? extends MainFestActivity> splash : new Class[]{MainFestActivity.class, MainFestXActivity.class}) {
            // setupActivity takes the splash through create, start, resume and visible before the
            // clock is moved.
            MainFestActivity activity = Robolectric.setupActivity(splash);
            assertNotNull(App.instance);
            // The second is split at 900 ms, so the test proves the splash is still open just
            // before the deadline and gone at it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity returns the intent the splash started, which is then used to
            // build the home screen.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());

            MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            assertTrue(home.findViewById(R.id.ll_main_collage).isShown());
            assertTrue(home.findViewById(R.id.ll_main_mirror).isShown());
            assertTrue(home.findViewById(R.id.ll_main_grid).isShown());
            System.out.println(splash.getSimpleName() + " reached " + home.getClass().getSimpleName()
                    + " with its three tiles");
            // Drops intents the home screen queued, so the next pass starts with nothing left over
            // from this one.
            shadowOf(home).clearNextStartedActivities();
        }
    }
}
