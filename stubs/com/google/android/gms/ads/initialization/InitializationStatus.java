// Ads stand-in: the state of the ads SDK after its start.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
