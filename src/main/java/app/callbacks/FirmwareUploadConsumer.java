/*
 * Runs when a BLE connection is emitted. It hides the connect progress bar, then subscribes
 * FirmwareUploadHandler through connection.b on the firmware characteristic, then starts three
 * writes built from the firmware bytes given at construction. The three writes are a configuration
 * packet carrying firmware bytes 18 to 21, a header with the firmware length and CRC32, and a
 * two-byte command on the firmware characteristic. Each write is subscribed separately; nothing
 * here chains them or waits for one to finish.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.polidea.rxandroidble3.RxBleConnection;

import dev.galrolor.miband_watchface.WatchFaceActivity;
import dev.galrolor.miband_watchface.WatchFaceActivity.FirmwareLoadCallback;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class FirmwareUploadConsumer implements Consumer {

    @Override
    public final void accept(Object o) {
        FirmwareLoadCallback activity1 = activity;
        byte[] firmware = this.firmware;
        // Throws ClassCastException if the emitted item is not an RxBleConnection.
        RxBleConnection connection = (RxBleConnection) o;

        activity1.watchFaceActivity.connectProgressBar.setVisibility(View.INVISIBLE);
        connection.b(activity1.watchFaceActivity.UUID_CHARACTERISTIC_FIRMWARE)
                .doOnEach(NotificationSetupConsumer.INSTANCE, Functions.EMPTY_CONSUMER, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                .flatMap(IdentityCastFunction.INSTANCE, false, Integer.MAX_VALUE)
                .subscribe(new FirmwareUploadHandler(activity1, firmware, connection), new ThrowableLogConsumer(activity1), Functions.EMPTY_ACTION);
        // firmware needs at least 22 bytes. A shorter array makes indexes 18 to 21 throw
        // ArrayIndexOutOfBoundsException here, after the subscription above but before any write
        // is started.
        Log.d(activity1.watchFaceActivity.TAG, "onLoad: " + activity1.watchFaceActivity.showByte(new byte[]{57, 0, 0, -1, -1, -1, firmware[18], firmware[19], firmware[20], firmware[21]}));
        connection.writeCharacteristic(activity1.watchFaceActivity.UUID_CHARACTERISTIC_3_CONFIGURATION, new byte[]{57, 0, 0, -1, -1, -1, firmware[18], firmware[19], firmware[20], firmware[21]})
                .subscribe(ConfigWriteSink.instance, new ConfigWriteErrorConsumer(activity1));
        // firmware size followed by its CRC32
        byte[] byteArray1 = WatchFaceActivity.fromUint32(firmware.length);
        byte[] bytes = new byte[]{1, 8, byteArray1[0], byteArray1[1], byteArray1[2], byteArray1[3]};
        byte[] byteArray2 = WatchFaceActivity.fromUint32(WatchFaceActivity.getCRC32(firmware));
        // bytes1 is the 6-byte prefix followed by every byte of the CRC block. With a 4-byte block
        // it is {1, 8, L0, L1, L2, L3, C0, C1, C2, C3}.
        byte[] bytes1 = new byte[bytes.length + byteArray2.length];
        System.arraycopy(bytes, 0, bytes1, 0, bytes.length);
        System.arraycopy(byteArray2, 0, bytes1, bytes.length, byteArray2.length);
        Log.d(activity1.watchFaceActivity.TAG, "onLoad: " + activity1.watchFaceActivity.showByte(bytes1));
        connection.writeCharacteristic(activity1.watchFaceActivity.UUID_CHARACTERISTIC_FIRMWARE, bytes1)
                .subscribe(NoOpBytesConsumer.INSTANCE, FirmwareInfoErrorConsumer.INSTANCE);
        Log.d(activity1.watchFaceActivity.TAG, "onLoad: " + activity1.watchFaceActivity.showByte(new byte[]{-45, 1}));
        connection.writeCharacteristic(activity1.watchFaceActivity.UUID_CHARACTERISTIC_FIRMWARE, new byte[]{-45, 1})
                .subscribe(CommandWriteSink.instance, new ThrowableLogger(activity1));
    }

    public final byte[] firmware;

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array are seen by
     * accept.
     */
    public FirmwareUploadConsumer(FirmwareLoadCallback callback, byte[] firmware1) {
        activity = callback;
        firmware = firmware1;
    }

    public final FirmwareLoadCallback activity;


}
