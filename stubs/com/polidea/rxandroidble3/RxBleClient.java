// Stand-in for RxAndroidBle's client (not served): no Bluetooth LE radio here, so a scan finds no band.
package com.polidea.rxandroidble3;

import android.content.Context;

import com.polidea.rxandroidble3.scan.ScanResult;
import com.polidea.rxandroidble3.scan.ScanSettings;

import io.reactivex.rxjava3.core.Observable;

public class RxBleClient {

    public static RxBleClient create(Context context) {
        return new RxBleClient();
    }

    public RxBleDevice getBleDevice(String macAddress) {
        return new RxBleDevice(null, macAddress);
    }

    /** Runs until disposed; no band is in reach, so nothing is ever found. */
    public Observable<ScanResult> scanBleDevices(ScanSettings settings) {
        return Observable.never();
    }
}
