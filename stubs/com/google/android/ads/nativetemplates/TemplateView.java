// Ads stand-in: the view that shows a native ad; no ad ever loads, so it shows none.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import h.i.b.c.a.d0.b;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(b nativeAd) {
    }
}
