/*
 * Singleton Consumer that casts each item to byte[], throwing ClassCastException on anything else,
 * and reads UserAddActivity.DEFAULT_VALUE into a local.
 */
package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoOpByteConsumer implements Consumer {
    public static final NoOpByteConsumer INSTANCE = new NoOpByteConsumer();

    // The received bytes are not used.
    @Override
    public final void accept(Object o) {
        byte[] bytes = (byte[]) o;
        int total = UserAddActivity.DEFAULT_VALUE;
    }
}
