/*
 * Takes a byte array, reads UserAddActivity.DEFAULT_VALUE into a local and returns, leaving the
 * array untouched. Other types fail the cast.
 */
package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class UserAddBytesSinkG implements Consumer {
    public static final UserAddBytesSinkG instance = new UserAddBytesSinkG();
    @Override
    public final void accept(Object it) {
        byte[] v = (byte[])it;
        int maxWidth = UserAddActivity.DEFAULT_VALUE;
    }
}
