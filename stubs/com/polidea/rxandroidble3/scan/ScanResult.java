// Stand-in for RxAndroidBle's scan result (not served): the band a scan found.
package com.polidea.rxandroidble3.scan;

import com.polidea.rxandroidble3.RxBleDevice;

public class ScanResult {
    private final RxBleDevice bleDevice;

    public ScanResult(RxBleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public RxBleDevice getBleDevice() {
        return bleDevice;
    }
}
