package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import k.e.a.d.d_2;

public final class UserAddBytesSinkH implements d_2 {
    public static final UserAddBytesSinkH instance = new UserAddBytesSinkH();
    @Override
    public final void d(Object it) {
        byte[] v = (byte[])it;
        int maxWidth = UserAddActivity.DEFAULT_VALUE;
    }
}
