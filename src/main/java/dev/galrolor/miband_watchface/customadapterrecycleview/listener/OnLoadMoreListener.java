/*
 * Declares one callback that takes no arguments and returns nothing.
 */
package dev.galrolor.miband_watchface.customadapterrecycleview.listener;

public interface OnLoadMoreListener{

    void onLoadMore();
}
