// Ads stand-in: the reward of a rewarded ad (RewardItem).
package h.i.b.c.a.g0;

public interface a {
}
