/*
 * Stand-in for the analytics library's event log (not rebuilt): writes the message to logcat.
 */
package c.h.a.a;

import android.util.Log;

public class ga {
    public static void c(String message) {
        Log.d("ga", message);
    }
}
