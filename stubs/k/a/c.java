// Stand-in for the unserved BubbleTabBar library's tab listener.
package k.a;

public interface c {
    void onBubbleClick(int id);
}
