/*
 * Drives a firmware transfer from notification bytes. When bytes 1 and 2 read 1 and 1, it streams
 * the firmware array through the client in 50-byte pieces. When they read 3 and 1, it sends a CRC
 * of the same array. Each send passes a UUID from the owner's activity and a payload to the
 * client's a, then hands g a result consumer and an error logger.
 */
package app.callbacks;

import android.util.Log;

import dev.galrolor.miband_watchface.WatchFaceActivity;

import java.util.Arrays;

import h.p.a.t0;
import k.e.a.d.d_2;

public final class FirmwareUploadHandler implements d_2 {


    public final WatchFaceActivity.ConnectionObserver owner;
    /**
     * Both branches use this array, so it must stay unchanged between the 1-and-1 and 3-and-1
     * notifications for the CRC to match the bytes sent.
     */
    public final byte[] firmware;
    public final t0 bleClient;

    public FirmwareUploadHandler(WatchFaceActivity.ConnectionObserver owner, byte[] firmwareBytes, t0 client) {
        this.owner = owner;
        this.firmware = firmwareBytes;
        bleClient = client;
    }

    @Override
    public final void d(Object it) {
        byte[] v = (byte[])it;
        Log.d(owner.activity.TAG, "notification: " + owner.activity.showByte(v));
        // A notification shorter than three bytes throws ArrayIndexOutOfBoundsException here,
        // outside the try. v[1] can't be both 1 and 3, so at most one branch runs.
        if (v[1] == 1 && v[2] == 1) {
            // Send the firmware in 50-byte chunks
            int chunkCount = firmware.length / 50;

            // An exception raised while issuing these sends is caught and dropped, which skips
            // every send after it.
            try {
                Log.d(owner.activity.TAG, "onLoad: " +
                        owner.activity.showByte(new byte[]{}));
                // Order of sends: an empty payload on the first UUID, the pieces on the second
                // UUID, an optional tail piece, then a closing {0} on the first UUID.
                bleClient.a(
                        owner.activity.UUID_CHARACTERISTIC_FIRMWARE,
                        new byte[]{}
                ).g(EmptyBytesSinkH.instance, new WatchFaceThrowableLogger(owner));
                // i counts the bytes queued so far. chunkCount came from integer division, so 1234
                // bytes give 24 full pieces (1200 bytes) and a 34-byte tail.
                int i = 0;
                for (int j = 0; j < chunkCount; j++) {
                    byte[] chunk = Arrays.copyOfRange(firmware, j * 50, j * 50 + 50);
                    bleClient.a(
                            owner.activity.UUID_CHARACTERISTIC_FIRMWARE2,
                            chunk
                    ).g(EmptyBytesSinkE.instance, new WatchFaceThrowableLoggerC(owner));
                    i += 50;
                    // For 1234 bytes, the first piece gives 50 / 1234 * 100 = 4.05, which is
                    // logged as 4.
                    float progress = (float) i / (float) firmware.length * (float) 100;
                    Log.d(owner.activity.TAG, "progressPercent: " + (int) progress);
                    // j % 100 is also 0 for the first piece, so the j > 0 check limits the {0}
                    // marker to indices 100, 200 and onward.
                    if (j > 0) {
                        if (j % 100 == 0) {
                            Log.d(owner.activity.TAG, "onLoad: " +
                                    owner.activity.showByte(new byte[]{0}));
                            bleClient.a(
                                    owner.activity.UUID_CHARACTERISTIC_FIRMWARE,
                                    new byte[]{0}
                            ).g(NoOpBytesConsumerB.INSTANCE, new FirmwareChunkErrorLogger(owner));
                        }
                    }
                }
                // True only when the length isn't a multiple of 50. At exactly 1200 bytes, i
                // reaches 1200 and no tail goes out. An empty array sends only the empty and
                // closing payloads.
                if (i < firmware.length) {
                    byte[] lastChunk = Arrays.copyOfRange(firmware, chunkCount * 50, firmware.length);
                    Log.d(owner.activity.TAG, "lastChunk: " +
                            owner.activity.showByte(lastChunk));
                    bleClient.a(
                            owner.activity.UUID_CHARACTERISTIC_FIRMWARE2,
                            lastChunk
                    ).g(EmptyBytesSinkD.instance, new WatchFaceThrowableLoggerB(owner));
                }

                Log.d(owner.activity.TAG, "onLoad: " +
                        owner.activity.showByte(new byte[]{0}));
                bleClient.a(
                        owner.activity.UUID_CHARACTERISTIC_FIRMWARE,
                        new byte[]{0}
                ).g(FirmwareFinishListener.instance, new FirmwareErrorLogger(owner));
            } catch (Exception e) {
            }

        }

        if (v[1] == 3 && v[2] == 1) {
            // Send the CRC16 of the firmware
            byte[] CRC16 = WatchFaceActivity.fromUint16(WatchFaceActivity.getCRC16(this.firmware));

            // The payload is 4 followed by the first two bytes returned by fromUint16. It is
            // logged, then sent on the first UUID.
            Log.d(owner.activity.TAG, "onLoad: " +
                    owner.activity.showByte(new byte[]{4, CRC16[0], CRC16[1]})
            );
            bleClient.a(
                    owner.activity.UUID_CHARACTERISTIC_FIRMWARE,
                    new byte[]{4, CRC16[0], CRC16[1]}
            )
            .g(new InstallAdConsumer(owner), new FirmwareCrcErrorLogger(owner));
        }

    }
}
