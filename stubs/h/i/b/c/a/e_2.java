// Ads stand-in: a native ad loader (AdLoader) that loads nothing, so its listener is never called.
package h.i.b.c.a;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import h.i.b.c.a.d0.b;

public class e_2 {
    /** Loads nothing: no ad service stands behind this loader. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Builds a loader for one ad unit; with nothing to load, it keeps no listener. */
    public static class a {
        public a(Context context, String adUnitId) {
        }

        public a forNativeAd(b.c listener) {
            return this;
        }

        public e_2 build() {
            return new e_2();
        }
    }
}
