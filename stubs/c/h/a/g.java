/*
 * Stand-in for the analytics library's session tracker (not rebuilt): a(Context) on resume,
 * b(Context) on pause, both do nothing.
 */
package c.h.a;

import android.content.Context;

public class g {
    public static class a_2 {
        public static final a_2 a = new a_2();

        public void a(Context context) {
        }

        public void b(Context context) {
        }
    }
}
