package app.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Singleton consumer that ignores the received bytes.
 */
public final class NoOpBytesConsumer implements Consumer {

    /**
     * Holds no state, so one shared instance can serve every caller.
     */
    public static final NoOpBytesConsumer INSTANCE = new NoOpBytesConsumer();

    @Override
    public void accept(Object bytes) {
        // Deliberately empty: the received bytes are not used.
    }
}
