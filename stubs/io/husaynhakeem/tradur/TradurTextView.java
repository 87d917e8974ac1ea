// Stand-in for the unserved translating text view: shows its text as written (nothing to translate with offline).
package io.husaynhakeem.tradur;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TradurTextView extends TextView {
    public TradurTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
