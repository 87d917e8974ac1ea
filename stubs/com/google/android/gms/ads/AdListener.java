// Ads stand-in: told when a banner loads or fails to load (the stand-in banner never loads).
package com.google.android.gms.ads;

import h.i.b.c.a.m_2;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(m_2 loadAdError) {
    }
}
