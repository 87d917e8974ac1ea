// Ads stand-in: why an ad failed to load; the stand-in loaders report none.
package com.google.android.gms.ads;

public class LoadAdError {
}
