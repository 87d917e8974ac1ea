/*
 * Error handler that logs the received throwable at debug level under the activity's TAG;
 * FirmwareUploadConsumer attaches it to the firmware characteristic subscription, and a
 * non-Throwable item throws ClassCastException.
 */
package app.callbacks;

import android.util.Log;

import dev.galrolor.miband_watchface.WatchFaceActivity.FirmwareLoadCallback;

import io.reactivex.rxjava3.functions.Consumer;

public final class ThrowableLogConsumer implements Consumer {

    public ThrowableLogConsumer(FirmwareLoadCallback callback) {
        activity = callback;
    }

    @Override
    public final void accept(Object o) {
        FirmwareLoadCallback activity1 = activity;
        Throwable throwable = (Throwable) o;
        Log.d(activity1.watchFaceActivity.TAG,
                "throwable NOTIFY: " + throwable);
    }

    public final FirmwareLoadCallback activity;
}
