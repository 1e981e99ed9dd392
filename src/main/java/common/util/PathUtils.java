package common.util;

import android.net.Uri;

public class PathUtils {
    private static long last;

    /**
     * unique time-based name: the current time in ms, one more than the last name when called
     * twice within a ms
     */
    public static synchronized String generateName() {
        last = Math.max(System.currentTimeMillis(), last + 1);
        return String.valueOf(last);
    }

    /**
     * Uri of a file under assets/
     */
    public static Uri assetUri(String path) {
        return Uri.parse("file:///android_asset/" + path);
    }
}
