/*
 * Logs a Throwable handed to d at debug level as "throwable2: " plus its toString(), under the
 * owner activity's TAG. FirmwareUploadHandler pairs it with the send of the three-byte CRC
 * payload.
 */
package app.callbacks;

import android.util.Log;

import dev.galrolor.miband_watchface.WatchFaceActivity;

import k.e.a.d.d_2;

public final class FirmwareCrcErrorLogger implements d_2 {
    @Override
    public final void d(Object it) {
        Throwable v = (Throwable) it;
        Log.d(owner.activity.TAG, "throwable2: " + v);
    }

    public FirmwareCrcErrorLogger(WatchFaceActivity.ConnectionObserver owner) { this.owner = owner;}

    public final WatchFaceActivity.ConnectionObserver owner;
}
