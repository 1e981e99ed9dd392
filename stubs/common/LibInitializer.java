/*
 * Stand-in for the ad and analytics library's start-up (not rebuilt): does nothing.
 */
package common;

import android.content.Context;

public class LibInitializer {
    public static void init(Context context, String a, Class<?> launcher, String b, int... layouts) {
    }
}
