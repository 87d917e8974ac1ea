// Ads stand-in: a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive banner size for the given width in dp: a standard 50 dp high strip. */
    public static AdSize a(Context context, int width) {
        return new AdSize(width, 50);
    }
}
