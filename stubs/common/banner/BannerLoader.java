/*
 * Stand-in for the ad library's banner loader (ads are not rebuilt): loads nothing.
 */
package common.banner;

import android.content.Context;

public class BannerLoader {
    public BannerLoader(Context context, boolean refresh) {
    }

    public void load() {
    }

    public void destroy() {
    }
}
