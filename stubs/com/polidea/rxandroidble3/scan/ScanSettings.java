// Stand-in for RxAndroidBle's scan settings (not served): holds the values the app scans with.
package com.polidea.rxandroidble3.scan;

public class ScanSettings {
    public final int scanMode;
    public final int callbackType;
    public final long reportDelayMillis;
    public final int matchMode;
    public final int numOfMatches;
    public final boolean legacy;
    public final boolean checkLocationServices;

    public ScanSettings(int scanMode, int callbackType, long reportDelayMillis, int matchMode,
                        int numOfMatches, boolean legacy, boolean checkLocationServices) {
        this.scanMode = scanMode;
        this.callbackType = callbackType;
        this.reportDelayMillis = reportDelayMillis;
        this.matchMode = matchMode;
        this.numOfMatches = numOfMatches;
        this.legacy = legacy;
        this.checkLocationServices = checkLocationServices;
    }
}
