package app.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Second singleton consumer that ignores the received bytes.
 */
public final class NoOpBytesConsumerB implements Consumer {

    /**
     * Holds no state; one shared instance is enough, as with NoOpBytesConsumer.
     */
    public static final NoOpBytesConsumerB INSTANCE = new NoOpBytesConsumerB();

    @Override
    public void accept(Object bytes) {
        // Deliberately empty: the received bytes are not used.
    }
}
