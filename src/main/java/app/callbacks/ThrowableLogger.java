/*
 * Logs each value passed to d as a Throwable, prefixed "throwable2: ", under the TAG of the
 * wrapped callback's outer activity; a non-Throwable value fails the cast.
 */
package app.callbacks;

import android.util.Log;

import dev.galrolor.miband_watchface.WatchFaceActivity;

import k.e.a.d.d_2;

public final class ThrowableLogger implements d_2 {
  public final WatchFaceActivity.WatchFaceCallback callback;

  @Override
  public final void d(Object value) {
    WatchFaceActivity.WatchFaceCallback callback = this.callback;
    Throwable throwable = (Throwable) value;

    String tag = callback.outer.TAG;
        Log.d(tag, "throwable2: " + throwable);
  }

    public ThrowableLogger(WatchFaceActivity.WatchFaceCallback callback) {
    this.callback = callback;
  }
}
