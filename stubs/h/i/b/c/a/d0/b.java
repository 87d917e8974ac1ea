// Ads stand-in: a native ad (NativeAd) and the listener told when one loads.
package h.i.b.c.a.d0;

public abstract class b {
    public interface c {
        void onNativeAdLoaded(b nativeAd);
    }
}
