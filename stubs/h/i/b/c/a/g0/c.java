// Ads stand-in: told whether a rewarded ad loaded (RewardedAdLoadCallback).
package h.i.b.c.a.g0;

public abstract class c {
    public void onAdLoaded(b rewardedAd) {
    }
}
