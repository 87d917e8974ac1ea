/*
 * Callback pair receiving an item and its position on click or long click.
 */
package dev.galrolor.miband_watchface.customadapterrecycleview.listener;

public interface OnClickItemListener<T> {
    void onClickItem(int pos, T t);
    void onLongClickItem(int pos, T t);
}
