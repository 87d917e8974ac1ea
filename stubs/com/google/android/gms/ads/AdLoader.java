// Ads stand-in: a native ad loader that loads nothing, so its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    /** Loads nothing: no ad service stands behind this loader. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Builds a loader for one ad unit; with nothing to load, it keeps no listener. */
    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
