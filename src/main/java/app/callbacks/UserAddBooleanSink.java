package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import k.e.a.d.d_2;

public final class UserAddBooleanSink implements d_2 {
    public static final UserAddBooleanSink instance = new UserAddBooleanSink();
    @Override
    public final void d(Object it) {
        Boolean v = (Boolean) it;
        int maxWidth = UserAddActivity.DEFAULT_VALUE;
        v.booleanValue();
    }
}
