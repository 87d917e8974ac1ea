// Stand-in for the unserved BubbleTabBar library's tab listener.
package io.ak1;

public interface OnBubbleClickListener {
    void onBubbleClick(int id);
}
