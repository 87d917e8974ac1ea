package app.callbacks;

import dev.galrolor.miband_watchface.MainActivity;

import k.e.a.d.d_2;

public final class MainBooleanSink implements d_2 {
    public static final MainBooleanSink instance = new MainBooleanSink();
    @Override
    public final void d(Object it) {
        Boolean v = (Boolean) it;
        int maxWidth = MainActivity.ZERO;
        v.booleanValue();
    }
}
