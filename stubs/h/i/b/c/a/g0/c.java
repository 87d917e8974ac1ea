// Ads stand-in: told whether a rewarded ad loaded (RewardedAdLoadCallback).
package h.i.b.c.a.g0;

import h.i.b.c.a.m_2;

public abstract class c {
    public void onAdLoaded(b rewardedAd) {
    }

    public void onAdFailedToLoad(m_2 loadAdError) {
    }
}
