package app.callbacks;

import dev.galrolor.miband_watchface.WatchFaceActivity;

import k.e.a.d.d_2;

public final class WatchFaceBytesSink implements d_2 {
    public static final WatchFaceBytesSink instance = new WatchFaceBytesSink();
    @Override
    public final void d(Object it) {
        byte[] v = (byte[]) it;
        int maxWidth = WatchFaceActivity.DEFAULT_FLAGS;
    }
}
