// Stand-in for RxAndroidBle's scan settings (not served): no radio scans with them, so it keeps none.
package com.polidea.rxandroidble3.scan;

public class ScanSettings {
    public ScanSettings(int scanMode, int callbackType, long reportDelayMillis, int matchMode,
                        int numOfMatches, boolean legacy, boolean checkLocationServices) {
    }
}
