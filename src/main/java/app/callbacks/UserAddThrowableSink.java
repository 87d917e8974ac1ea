/*
 * Accepts a Throwable, reads UserAddActivity.DEFAULT_VALUE and returns without logging or
 * rethrowing, so errors routed here produce no output.
 */
package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class UserAddThrowableSink implements Consumer {
    public static final UserAddThrowableSink instance = new UserAddThrowableSink();
    @Override
    public final void accept(Object it) {
        Throwable v = (Throwable)it;
        int maxWidth = UserAddActivity.DEFAULT_VALUE;
    }
}
