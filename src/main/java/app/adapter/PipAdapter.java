package app.adapter;

import android.content.Context;

/**
 * Picture-in-picture frames: asset Uris of the pip icons; the default one starts selected.
 */
public class PipAdapter extends c.b.a.b.a.a_2 {
    public int defaultPosition = 0;

    public PipAdapter(Context context) {
        super(context);
        f = defaultPosition;
    }
}
