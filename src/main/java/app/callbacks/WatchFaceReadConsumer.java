package app.callbacks;

import dev.galrolor.miband_watchface.WatchFaceActivity;

import k.e.a.d.d_2;

public final class WatchFaceReadConsumer implements d_2 {

    /**
     * Holds no fields, so one shared instance can serve every subscription using it.
     */
    public static final WatchFaceReadConsumer INSTANCE = new WatchFaceReadConsumer();

    @Override
    public void d(Object bytes) {
        // Reads the activity's static state; the value is not used.
        final int state = WatchFaceActivity.state;
    }
}
