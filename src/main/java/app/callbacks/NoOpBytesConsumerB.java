package app.callbacks;

import k.e.a.d.d_2;

/**
 * Second singleton consumer that ignores the received bytes.
 */
public final class NoOpBytesConsumerB implements d_2 {

    /**
     * Holds no state; one shared instance is enough, as with NoOpBytesConsumer.
     */
    public static final NoOpBytesConsumerB INSTANCE = new NoOpBytesConsumerB();

    @Override
    public void d(Object bytes) {
        // Deliberately empty: the received bytes are not used.
    }
}
