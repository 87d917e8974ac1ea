// Ads stand-in: told whether an interstitial ad loaded (InterstitialAdLoadCallback).
package h.i.b.c.a.b0;

import h.i.b.c.a.m_2;

public abstract class b {
    public void onAdLoaded(a interstitialAd) {
    }

    public void onAdFailedToLoad(m_2 loadAdError) {
    }
}
