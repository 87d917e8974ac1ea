/*
 * Takes a Boolean, reads UserAddActivity.DEFAULT_VALUE and calls booleanValue, and keeps neither
 * result. A null argument throws NullPointerException at booleanValue.
 */
package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class UserAddBooleanSink implements Consumer {
    public static final UserAddBooleanSink instance = new UserAddBooleanSink();
    @Override
    public final void accept(Object it) {
        Boolean v = (Boolean) it;
        int maxWidth = UserAddActivity.DEFAULT_VALUE;
        v.booleanValue();
    }
}
