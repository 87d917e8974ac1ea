/*
 * Logs each byte passed to onByte at debug level as a signed decimal, under the activity's local
 * class name as the tag; 0xFF logs as -1.
 */
package app.callbacks;

import android.util.Log;

import app.callback.ByteCallback;

import dev.galrolor.miband_watchface.MainActivity;

public final class ByteLogger implements ByteCallback {
    public final MainActivity activity;

    @Override
    public final void onByte(byte b) {
        Log.d(activity.getLocalClassName(), Byte.toString(b));
    }

    public ByteLogger(MainActivity mainActivity) { this.activity = mainActivity;}
}
