/*
 * Takes a Boolean, reads MainActivity.ZERO and calls booleanValue, and keeps neither result. A
 * null argument throws NullPointerException at booleanValue.
 */
package app.callbacks;

import dev.galrolor.miband_watchface.MainActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class MainBooleanSink implements Consumer {
    public static final MainBooleanSink instance = new MainBooleanSink();
    @Override
    public final void accept(Object it) {
        Boolean v = (Boolean) it;
        int maxWidth = MainActivity.ZERO;
        v.booleanValue();
    }
}
