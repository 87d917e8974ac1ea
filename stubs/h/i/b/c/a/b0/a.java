// Ads stand-in: an interstitial ad (InterstitialAd); none ever loads.
package h.i.b.c.a.b0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class a {
    /** Loads nothing: no ad service stands behind it, so the callback is never called. */
    public static void b(Context context, String adUnitId, AdRequest adRequest, b loadCallback) {
    }

    /** Shows the ad. */
    public abstract void e(Activity activity);
}
