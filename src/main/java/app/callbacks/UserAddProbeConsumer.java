package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import k.e.a.d.d_2;

public final class UserAddProbeConsumer implements d_2 {

    /**
     * Holds no fields, so this single shared instance can be reused freely.
     */
    public static final UserAddProbeConsumer INSTANCE = new UserAddProbeConsumer();

    @Override
    public void d(Object bytes) {
        // Reads the activity's static state; the value is not used.
        final int state = UserAddActivity.state;
    }
}
