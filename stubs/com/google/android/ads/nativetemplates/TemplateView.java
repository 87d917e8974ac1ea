// Ads stand-in: the view that shows a native ad; it holds the ad it is given.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import h.i.b.c.a.d0.b;

public class TemplateView extends FrameLayout {
    private b nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(b nativeAd) {
        this.nativeAd = nativeAd;
    }
}
