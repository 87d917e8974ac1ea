/*
 * Takes a byte array, reads WatchFaceActivity.DEFAULT_FLAGS into a local and returns, leaving the
 * array untouched. Other types fail the cast.
 */
package app.callbacks;

import dev.galrolor.miband_watchface.WatchFaceActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class WatchFaceBytesSink implements Consumer {
    public static final WatchFaceBytesSink instance = new WatchFaceBytesSink();
    @Override
    public final void accept(Object it) {
        byte[] v = (byte[]) it;
        int maxWidth = WatchFaceActivity.DEFAULT_FLAGS;
    }
}
