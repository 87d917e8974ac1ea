// Stand-in for the unserved BubbleTabBar library: its child views are the tabs; a tap marks one and reports its id.
package io.ak1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BubbleTabBar extends LinearLayout {
    private final List<OnBubbleClickListener> listeners = new ArrayList<>();

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBubbleListener(OnBubbleClickListener listener) {
        listeners.add(listener);
    }

    /**
     * The BubbleTabBar library builds its tabs from a menu resource, not from child views as here.
     */
    @Override
    public void onViewAdded(View tab) {
        super.onViewAdded(tab);
        tab.setOnClickListener(v -> {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(getChildAt(i) == v);
            }
            for (OnBubbleClickListener listener : listeners) {
                listener.onBubbleClick(v.getId());
            }
        });
        if (getChildCount() == 1) {
            tab.setSelected(true);
        }
    }
}
