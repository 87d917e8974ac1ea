/*
 * Callback that casts the value it receives to Throwable and logs it as an error under the owning
 * activity's tag.
 */
package app.callbacks;

import android.util.Log;

import dev.galrolor.miband_watchface.WatchFaceActivity.ActivityHolder;

import k.e.a.d.d_2;

public final class WatchFaceThrowableLogger implements d_2 {

    public final ActivityHolder owner;

    public WatchFaceThrowableLogger(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void d(Object value) {
        // Non-Throwable input fails here with ClassCastException; null passes the cast and logs as
        // "throwable2: null".
        Throwable throwable = (Throwable) value;
        Log.e(owner.activity.TAG, "throwable2: " + throwable);
    }
}
