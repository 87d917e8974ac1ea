package app.callbacks;

import dev.galrolor.miband_watchface.WatchFaceActivity;

import k.e.a.d.d_2;

public final class WatchFaceBooleanSinkK implements d_2 {
    public static final WatchFaceBooleanSinkK instance = new WatchFaceBooleanSinkK();
    @Override
    public final void d(Object it) {
        Boolean v = (Boolean)it;
        int maxWidth = WatchFaceActivity.DEFAULT_FLAGS;
        v.booleanValue();
    }
}
