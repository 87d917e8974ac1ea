package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class UserAddReadConsumer implements Consumer {

    /**
     * Holds no fields, so this single shared instance can be reused freely.
     */
    public static final UserAddReadConsumer INSTANCE = new UserAddReadConsumer();

    @Override
    public void accept(Object miBand) {
        // Reads the activity's static state; the value is not used.
        final int state = UserAddActivity.DEFAULT_VALUE;
    }
}
