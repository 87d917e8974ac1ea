// Ads stand-in: a rewarded ad (RewardedAd); none ever loads.
package h.i.b.c.a.g0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import h.i.b.c.a.l_2;
import h.i.b.c.a.p_2;

public abstract class b {
    /** Loads nothing: no ad service stands behind it, so the callback is never called. */
    public static void b(Context context, String adUnitId, AdRequest adRequest, c loadCallback) {
    }

    /** Sets the callback told when the ad closes. */
    public abstract void c(l_2 fullScreenContentCallback);

    /** Shows the ad. */
    public abstract void d(Activity activity, p_2 rewardListener);
}
