// Ads stand-in: told when the user earned a rewarded ad's reward (OnUserEarnedRewardListener).
package h.i.b.c.a;

import h.i.b.c.a.g0.a;

public interface p_2 {
    void onUserEarnedReward(a rewardItem);
}
