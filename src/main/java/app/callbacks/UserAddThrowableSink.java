package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import k.e.a.d.d_2;

public final class UserAddThrowableSink implements d_2 {
    public static final UserAddThrowableSink instance = new UserAddThrowableSink();
    @Override
    public final void d(Object it) {
        Throwable v = (Throwable)it;
        int maxWidth = UserAddActivity.DEFAULT_VALUE;
    }
}
