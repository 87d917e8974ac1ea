// Stand-in for RxAndroidBle's device (not served): a band known by its name and MAC address.
package com.polidea.rxandroidble3;

import io.reactivex.rxjava3.core.Observable;

public class RxBleDevice {
    private final String name;
    private final String macAddress;

    public RxBleDevice(String name, String macAddress) {
        this.name = name;
        this.macAddress = macAddress;
    }

    public String getName() {
        return name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        return Observable.just(new RxBleConnection());
    }
}
