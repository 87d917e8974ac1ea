/*
 * Consumes a byte array through the shared instance and ignores it; any other argument type fails
 * the cast with ClassCastException.
 */
package app.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

public final class EmptyBytesSinkE implements Consumer {
    public static final EmptyBytesSinkE instance = new EmptyBytesSinkE();
    @Override
    public final void accept(Object it) {
        byte[] v = (byte[])it;
    }
}
