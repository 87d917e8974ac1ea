// Ads stand-in: told when a full-screen ad closes (FullScreenContentCallback).
package h.i.b.c.a;

public abstract class l_2 {
    public void onAdDismissedFullScreenContent() {
    }
}
