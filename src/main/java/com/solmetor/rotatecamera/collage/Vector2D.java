/*
 * PointF with a helper for the signed angle, in degrees, between two directions.
 */
package com.solmetor.rotatecamera.collage;

import android.graphics.PointF;

public class Vector2D extends PointF {

    public static float angleBetween(Vector2D f, Vector2D s) {
        f.normalize();
        s.normalize();
        // Both arguments are normalized in place. Example: f=(1,0), s=(0,1) gives 90.
        return (float) ((Math.atan2(s.y, s.x) - Math.atan2(f.y, f.x)) * (180 / Math.PI));
    }

    public void normalize() {
        float d = (float) Math.sqrt(x * x + y * y);
        x /= d;
        y /= d;
    }

}
