// Ads stand-in: a banner size; no banner is ever drawn, so it holds nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** The anchored adaptive banner size for the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerSize(Context context, int width) {
        return new AdSize();
    }
}
