package app.callbacks;

import k.e.a.d.d_2;

/**
 * Singleton consumer that ignores the received bytes.
 */
public final class NoOpBytesConsumer implements d_2 {

    /**
     * Holds no state, so one shared instance can serve every caller.
     */
    public static final NoOpBytesConsumer INSTANCE = new NoOpBytesConsumer();

    @Override
    public void d(Object bytes) {
        // Deliberately empty: the received bytes are not used.
    }
}
