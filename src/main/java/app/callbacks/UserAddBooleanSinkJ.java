package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import k.e.a.d.d_2;

public final class UserAddBooleanSinkJ implements d_2 {
    public static final UserAddBooleanSinkJ instance = new UserAddBooleanSinkJ();
    @Override
    public final void d(Object it) {
        Boolean v = (Boolean) it;
        int maxWidth = UserAddActivity.DEFAULT_VALUE;
        v.booleanValue();
    }
}
