/*
 * Stand-in for the ad library's interstitial view (ads are not rebuilt): an empty view that shows
 * no ad.
 */
package com.aod.libs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class InterestView extends View {
    public InterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
    }

    public void start() {
    }

    public void restart() {
    }
}
