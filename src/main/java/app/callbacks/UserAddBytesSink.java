package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import k.e.a.d.d_2;

public final class UserAddBytesSink implements d_2 {
    public static final UserAddBytesSink instance = new UserAddBytesSink();
    @Override
    public final void d(Object it) {
        byte[] value = (byte[])it;
        int maxWidth = UserAddActivity.DEFAULT_VALUE;
    }
}
