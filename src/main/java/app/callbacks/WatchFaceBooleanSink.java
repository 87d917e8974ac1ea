/*
 * Takes a Boolean, reads WatchFaceActivity.DEFAULT_FLAGS and calls booleanValue, and keeps neither
 * result. A null argument throws NullPointerException at booleanValue.
 */
package app.callbacks;

import dev.galrolor.miband_watchface.WatchFaceActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class WatchFaceBooleanSink implements Consumer {
    public static final WatchFaceBooleanSink instance = new WatchFaceBooleanSink();
    @Override
    public final void accept(Object it) {
        Boolean v = (Boolean)it;
        int maxWidth = WatchFaceActivity.DEFAULT_FLAGS;
        v.booleanValue();
    }
}
