package app.callbacks;

import dev.galrolor.miband_watchface.WatchFaceActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class WatchFaceReadConsumer implements Consumer {

    /**
     * Holds no fields, so one shared instance can serve every subscription using it.
     */
    public static final WatchFaceReadConsumer INSTANCE = new WatchFaceReadConsumer();

    @Override
    public void accept(Object bytes) {
        // Reads the activity's static state; the value is not used.
        final int state = WatchFaceActivity.DEFAULT_FLAGS;
    }
}
