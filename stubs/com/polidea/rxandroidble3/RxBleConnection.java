// Stand-in for RxAndroidBle's connection (not served): writes are accepted as sent, the band never notifies.
package com.polidea.rxandroidble3;

import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public class RxBleConnection {

    /** Emits the characteristic's notification stream once it is set up. */
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid) {
        return Observable.just(Observable.never());
    }

    /** Emits the bytes written, as the library does. */
    public Single<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data) {
        return Single.just(data);
    }
}
